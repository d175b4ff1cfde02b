package com.jalvelia.kidstvrhymes.DashBoard.Download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvelia.kidstvrhymes.Constants;

/**
 * The 7-day offline alarm armed by DownloadedDataAdapter: once it fires, DownloadedDataActivity
 * shows the dialog while the device stays offline.
 */
public class DownloadTimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Constants.getPrefs(context).edit().putString("download_alarm_fired", "true").apply();
    }
}
