/*
 * Tests DownloadedDataActivity with rows put straight into the downloads table; withOneDownload
 * inserts one video with a local file URL and starts the activity. Tapping a row opens
 * PlayDownloadVideo with that file. Offline, the tap also arms an alarm seven days after the saved
 * time; the timer receiver then marks the alarm fired, and the next start shows the no-internet
 * dialog. Deleting goes through a confirm dialog and the LockScreen code before the row is
 * removed, and a past subscription date shows a dialog only offline.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadTimerReceiver;
import com.jalvelia.kidstvrhymes.DashBoard.Download.LockScreen;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DownloadedDataTest extends AppTestCase {

    private static DownloadedDataActivity withOneDownload() {
        ModelVideoData video = new ModelVideoData();
        video.video_id = "101";
        video.title = "Twinkle Twinkle Little Star";
        video.length = "97";
        // A file: URL points to a copy on the device; playing passes it on unchanged.
        video.video_download_url = "file:///sdcard/101.mp4";
        Constants.DatabaseQuery(context()).insertDownload(video);
        return start(DownloadedDataActivity.class, new Intent());
    }

    @Test
    public void downloadsAreListedAndPlayTheLocalFile() {
        RecyclerView grid = laidOut(withOneDownload().findViewById(R.id.recyclerView));
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        idleFor(1000);
        Intent play = nextActivity();
        assertEquals(PlayDownloadVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("file:///sdcard/101.mp4", play.getStringExtra("uri"));
        // Online, no offline timer is armed.
        assertEquals("", Constants.getPrefs(context()).getString("download_alarm_fired", "x"));
    }

    @Test
    public void noDownloadsSayNoVideos() {
        DownloadedDataActivity activity = start(DownloadedDataActivity.class, new Intent());
        // An empty table shows the no_data view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void deletingAsksThenNeedsTheParentalCode() {
        DownloadedDataActivity activity = withOneDownload();
        laidOut(activity.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.cross).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(context().getString(R.string.delete_video), message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent lock = nextActivity();
        assertEquals(LockScreen.class.getName(), lock.getComponent().getClassName());
        // Confirming alone removes nothing; the row stays until the code is dialed.
        assertEquals(1, Constants.DatabaseQuery(context()).getDownloads().size());

        LockScreen screen = start(LockScreen.class, lock);
        // Dials the code the lock screen shows in words correctly, so the screen finishes and the
        // deletion goes through.
        dialCode(screen, true);
        assertTrue(screen.isFinishing());
        assertTrue(Constants.DatabaseQuery(context()).getDownloads().isEmpty());
        // A finished deletion leaves delete_video set to "true" in the prefs.
        assertEquals("true", Constants.getPrefs(context()).getString("delete_video", ""));
    }

    @Test
    public void playingOfflineArmsTheSevenDayTimerWhoseAlarmShowsTheDialog() {
        offline();
        DownloadedDataActivity activity = withOneDownload();
        laidOut(activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        idleFor(1000);
        // Offline play sets the fired flag to "false", meaning armed but not yet fired.
        assertEquals("false", Constants.getPrefs(context()).getString("download_alarm_fired", ""));
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        long at = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        // The alarm is set 7 × 24 × 3600 × 1000 = 604,800,000 ms after current_saved_time.
        assertEquals(7 * 24 * 3600 * 1000L, at - Long.parseLong(Constants.getPrefs(context()).getString("current_saved_time", "0")));

        // The receiver is called directly instead of waiting seven days.
        new DownloadTimerReceiver().onReceive(context(), new Intent());
        assertEquals("true", Constants.getPrefs(context()).getString("download_alarm_fired", ""));
        start(DownloadedDataActivity.class, new Intent());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(context().getString(R.string.no_internet), message.getText().toString());
    }

    @Test
    public void offlineWeekPastTheSubscriptionShowsTheDialog() {
        // A subscription end date long in the past.
        Constants.getPrefs(context()).edit().putString("expire_date", "2000-01-01").apply();
        start(DownloadedDataActivity.class, new Intent());
        // Online, a past expiry alone shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        offline();
        start(DownloadedDataActivity.class, new Intent());
        // ShadowDialog keeps the latest dialog, and none was shown on the online start, so a
        // non-null value here comes from the offline start.
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
