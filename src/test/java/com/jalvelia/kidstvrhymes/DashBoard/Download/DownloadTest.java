/*
 * Exercises the Downloads tab. downloadsTab opens the dashboard, marks the user paid in the prefs
 * if asked, and returns the tab's list once it has items. A paid tap queues one DownloadManager
 * request and records the video and its count in the database. An unpaid tap opens the
 * subscription screen, two earlier downloads make the next tap show the limit dialog, and
 * scrolling pages the list up to 39 items.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData.ModelDownloadCounter;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Subscription.SubscriptionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class DownloadTest extends AppTestCase {

    private static RecyclerView downloadsTab(boolean paid) {
        com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity dash = dashboard();
        if (paid) {
            // Only a test may make the user paid.
            Constants.getPrefs(dash).edit().putString("paidUser", "true").apply();
        }
        RecyclerView list = tab(dash, R.id.downloads).getView().findViewById(R.id.recyclerView);
        // The list is filled by a network answer, so the test waits for at least one item before
        // laying it out.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    private static void tapFirst(RecyclerView list) {
        list.getChildAt(0).performClick();
        // A second of delayed work lets the tap's dialog, download or launch happen before the
        // checks.
        idleFor(1000);
    }

    @Test
    public void paidTapDownloadsAndRecordsTheVideo() {
        RecyclerView list = downloadsTab(true);
        assertEquals("Twinkle Twinkle Little Star", ((TextView) list.getChildAt(0).findViewById(R.id.video_text)).getText().toString());
        tapFirst(list);
        DownloadManager manager = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The download id is kept as a string in the prefs, and the same id finds the request in
        // the shadow manager.
        long id = Long.parseLong(Constants.getPrefs(context()).getString("download_id", ""));
        assertTrue(shadowOf(shadowOf(manager).getRequest(id)).getUri().toString().endsWith("/media/rhyme.mp4"));
        List<ModelVideoData> downloads = Constants.DatabaseQuery(context()).getDownloads();
        assertEquals(1, downloads.size());
        assertEquals("101", downloads.get(0).video_id);
        // The stored URL points to the local file, not to the server.
        assertTrue(downloads.get(0).video_download_url.startsWith("file:"));
        // The per-video counter reads "1" after the first download.
        assertEquals("1", Constants.DatabaseQuery(context()).selectDownLoadCount("101"));
    }

    @Test
    public void listPagesAsItScrolls() {
        RecyclerView list = downloadsTab(false);
        assertEquals(20, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            laidOut(list);
            idleFor(100);
        }
        // Later pages add 19 items to the first 20, so the count settles at 39.
        waitFor(() -> list.getAdapter().getItemCount() == 39);
    }

    @Test
    public void unpaidTapOpensTheSubscription() {
        tapFirst(downloadsTab(false));
        assertEquals(SubscriptionActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(Constants.DatabaseQuery(context()).getDownloads().isEmpty());
    }

    @Test
    public void thirdDownloadOfAVideoShowsTheLimit() {
        DatabaseUtils db = Constants.DatabaseQuery(context());
        ModelDownloadCounter twice = new ModelDownloadCounter();
        twice.video_id = "101";
        // The count is a string; with "2" already recorded, the next download would be the third.
        twice.video_count = "2";
        db.insertDownloadCount(twice);
        tapFirst(downloadsTab(true));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(context().getString(R.string.limit_exceed), message.getText().toString());
        // Over the limit, nothing is recorded.
        assertTrue(db.getDownloads().isEmpty());
    }
}
