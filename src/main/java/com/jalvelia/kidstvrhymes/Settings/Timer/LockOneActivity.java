/*
 * Shows a lock screen with an unlock button; tapping it sets clear_alarm to "no", which lets
 * TimerActivity schedule a new timer, then closes this screen.
 */
package com.jalvelia.kidstvrhymes.Settings.Timer;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;

public class LockOneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_one);

        // Wires btn_unlock to onUnlockClick, so it must follow setContentView for the button to
        // exist.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btn_unlock)
    void onUnlockClick()
    {
        SharedPreferences.Editor editor = Constants.getPrefs(this).edit();
        editor.putString("clear_alarm", "no");
        editor.apply();

        finish();
    }

}
