/*
 * Lets the user pick an hours-and-minutes delay and schedules a wake-up alarm that broadcasts to
 * AlarmReceiver. A new timer is scheduled only when the clear_alarm preference reads "no";
 * scheduling sets it to "yes", and LockOneActivity sets it back to "no". The start time and the
 * delay are saved as strings beside it.
 */
package com.jalvelia.kidstvrhymes.Settings.Timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;

import java.util.concurrent.TimeUnit;

public class TimerActivity extends AppCompatActivity {

    @BindView(R.id.numberPicker1)
    NumberPicker numberPicker1;

    @BindView(R.id.numberPicker2)
    NumberPicker numberPicker2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);

        ButterKnife.bind(this);

        numberPicker1.setMaxValue(23);
        numberPicker1.setMinValue(0);
        numberPicker2.setMaxValue(59);
        // Minutes start at 1, so the shortest delay is one minute even with zero hours.
        numberPicker2.setMinValue(1);

    }

    @OnClick(R.id.btn_close)
    void closeButton()
    {
        finish();
    }

    @OnClick(R.id.btn_create)
    void setTimer()
    {
        // True when no timer is pending; a missing value counts as "no".
        boolean isCleared = Constants.getPrefs(this).getString("clear_alarm", "no").equalsIgnoreCase("no");

        if (isCleared)
        {
            int hours = numberPicker1.getValue();
            int minutes = numberPicker2.getValue();
            // Example: 1 hour 30 minutes gives 3600 + 1800 = 5400 seconds, or 5,400,000 ms.
            long intendedTime = TimeUnit.SECONDS.toMillis(TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes));
            String currentTimeMilliSec = String.valueOf(System.currentTimeMillis());

            SharedPreferences.Editor editor = Constants.getPrefs(this).edit();
            editor.putString("open_settings", "no");
            editor.putString("saved_time", currentTimeMilliSec);
            editor.putString("clear_alarm", "yes");
            editor.putString("trigger_time", String.valueOf(intendedTime));
            editor.apply();

            Intent receiverIntent = new Intent(this, AlarmReceiver.class);
            // Request code 0 with the same intent yields a matching PendingIntent, so set replaces
            // any earlier alarm for it.
            PendingIntent pendingReceiverIntent = PendingIntent.getBroadcast(this, 0, receiverIntent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            long currentMilliSec = Long.parseLong(currentTimeMilliSec);
            // RTC_WAKEUP wakes the device at the wall-clock time of now plus the chosen delay.
            alarmManager.set(AlarmManager.RTC_WAKEUP, currentMilliSec + intendedTime, pendingReceiverIntent);
        }
        else
        {
            Toast.makeText(this, "Timer has already been set", Toast.LENGTH_SHORT).show();
        }


        // Runs in both branches, closing the picker.
        onBackPressed();
    }

}
