/*
 * Handles the alarm broadcast that TimerActivity schedules: it marks the app locked, zeroes the
 * stored timer values, and opens LockActivity only if the stored app status was foreground.
 */
package com.jalvelia.kidstvrhymes.Settings.Timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.LockActivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Compared case-insensitively; a missing status reads as empty and so starts no activity.
        boolean lock = Constants.getPrefs(context).getString("app_status", "").equalsIgnoreCase("foreground");

        SharedPreferences.Editor editor = Constants.getPrefs(context).edit();
        editor.putString("lock", "yes");
        editor.putString("trigger_time", "0");
        editor.putString("saved_time", "0");
        editor.putString("open_settings", "no");
        editor.apply();

        if (lock)
        {
            Intent unlock = new Intent(context, LockActivity.class);
            // Starting an activity from a receiver's context requires a new task.
            unlock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(unlock);
        }

    }

}
