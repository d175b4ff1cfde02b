/*
 * Tests the screen-time timer: TimerActivity stores the limit in milliseconds as trigger_time and
 * schedules an alarm, the dashboard counts down from it, and AlarmReceiver locks the app when it
 * fires. Whether the lock screen opens depends on app_status, and the unlock button in
 * LockOneActivity records the cleared alarm.
 */
package com.jalvelia.kidstvrhymes.Settings.Timer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;
import com.jalvelia.kidstvrhymes.LockActivity;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TimerTest extends AppTestCase {

    /**
     * Sets the two pickers to the hours and minutes and presses create, returning the activity so
     * callers can check that it finished.
     */
    private static TimerActivity set(int hours, int minutes) {
        TimerActivity timer = start(TimerActivity.class, new Intent());
        ((NumberPicker) timer.findViewById(R.id.numberPicker1)).setValue(hours);
        ((NumberPicker) timer.findViewById(R.id.numberPicker2)).setValue(minutes);
        click(timer.findViewById(R.id.btn_create));
        return timer;
    }

    @Test
    public void timerCountsDownOnTheDashboardAndItsAlarmLocksTheApp() {
        TimerActivity timer = set(1, 30);
        assertTrue(timer.isFinishing());
        // One hour thirty minutes is stored as 1 × 3600000 + 30 × 60000 = 5400000 ms.
        assertEquals("5400000", Constants.getPrefs(context()).getString("trigger_time", ""));
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        DashBoardActivity dash = dashboard();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.timeView).getVisibility());
        idleFor(1000);
        // One second into the countdown from 1:30:00 the dashboard shows 01:29:xx.
        assertTrue(((TextView) dash.findViewById(R.id.time)).getText().toString().startsWith("01:29:"));

        // The receiver is called directly; in the foreground it sets lock to "yes" and starts
        // LockActivity, which in turn starts LockOneActivity.
        new AlarmReceiver().onReceive(context(), new Intent());
        Intent lock = nextActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("yes", Constants.getPrefs(context()).getString("lock", ""));
        start(LockActivity.class, lock);
        Intent lockOne = nextActivity();
        assertEquals(LockOneActivity.class.getName(), lockOne.getComponent().getClassName());
        LockOneActivity unlock = start(LockOneActivity.class, lockOne);
        click(unlock.findViewById(R.id.btn_unlock));
        assertEquals("no", Constants.getPrefs(context()).getString("clear_alarm", ""));
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void secondTimerIsRefusedWhileOneIsSet() {
        set(0, 10);
        set(2, 0);
        // A second timer set while ten minutes are pending is refused, and trigger_time keeps
        // 600000 (10 × 60000).
        assertEquals("Timer has already been set", ShadowToast.getTextOfLatestToast());
        assertEquals("600000", Constants.getPrefs(context()).getString("trigger_time", ""));
    }

    @Test
    public void alarmInTheBackgroundLocksWithoutOpeningTheLock() {
        // With app_status set to "background", the receiver still sets lock but starts no
        // activity, and timeLogic then returns 0.
        Constants.getPrefs(context()).edit().putString("app_status", "background").apply();
        new AlarmReceiver().onReceive(context(), new Intent());
        assertNull(nextActivity());
        assertEquals("yes", Constants.getPrefs(context()).getString("lock", ""));
        assertEquals(0, Constants.timeLogic(context()));
    }
}
