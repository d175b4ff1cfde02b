/*
 * Shows a parental lock screen that draws three random digits, shows them as words, and waits for
 * the user to dial the same digits on three number pickers. Each picker change rebuilds the dialed
 * code and compares it with the stored passcode. On a match the lock preference is cleared,
 * settings may open, and the activity finishes. The open_settings preference, read once in
 * onCreate, decides whether back and close work and whether settings open after unlocking.
 */
package com.jalvelia.kidstvrhymes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Settings.SettingActivity;
import com.jalvelia.kidstvrhymes.Settings.Timer.LockOneActivity;

import java.util.Random;

public class LockActivity extends AppCompatActivity {

    @BindView(R.id.numberPicker1)
    NumberPicker numberPicker1;
    @BindView(R.id.numberPicker2)
    NumberPicker numberPicker2;
    @BindView(R.id.numberPicker3)
    NumberPicker numberPicker3;
    @BindView(R.id.textView6)
    TextView lockText;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    /**
     * Built in onCreate by appending n1, n2 and n3 in turn, so the digits 4, 0 and 7 give "407";
     * it starts empty so the appends form exactly three characters.
     */
    private String passcode = "";
    /**
     * Copy of the open_settings preference: "yes" (any case) enables back, close and the jump to
     * settings after unlocking, and "no" makes onCreate launch LockOneActivity.
     */
    private String open_settings = "";

    // Replaces the first matching digit with its English word.
    private String getNumber(String input) {
        String digit;
        String value;
        // Digits are tested in the order 1 to 9, then 0, and replace() swaps every occurrence of
        // the chosen digit, so "7" becomes "Seven" but "12" would give "One2"; input with no digit
        // comes back unchanged.
        if (input.contains("1")) {
            digit = "1";
            value = "One";
        } else if (input.contains("2")) {
            digit = "2";
            value = "Two";
        } else if (input.contains("3")) {
            digit = "3";
            value = "Three";
        } else if (input.contains("4")) {
            digit = "4";
            value = "Four";
        } else if (input.contains("5")) {
            digit = "5";
            value = "Five";
        } else if (input.contains("6")) {
            digit = "6";
            value = "Six";
        } else if (input.contains("7")) {
            digit = "7";
            value = "Seven";
        } else if (input.contains("8")) {
            digit = "8";
            value = "Eight";
        } else if (input.contains("9")) {
            digit = "9";
            value = "Nine";
        } else if (input.contains("0")) {
            digit = "0";
            value = "Zero";
        } else
            return input;
        return input.replace(digit, value);
    }

    /**
     * Runs after any picker change and joins the three picker values the same way passcode was
     * built, so dialing 4, 0, 7 gives "407" and matches; a mismatch does nothing.
     */
    private void matchPickerValue() {
        String pickerValue = "";

        pickerValue += numberPicker1.getValue();
        pickerValue += numberPicker2.getValue();
        pickerValue += numberPicker3.getValue();
        if (pickerValue.trim().equals(passcode.trim())) {
            // Setting "lock" to "no" records the unlock in the shared preferences for any code
            // that reads that key.
            SharedPreferences.Editor editor = Constants.getPrefs(LockActivity.this).edit();
            editor.putString("lock", "no");
            editor.apply();
            if (open_settings.equalsIgnoreCase("yes")) {
                Intent i = new Intent(LockActivity.this, SettingActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
            // Finishing after starting SettingActivity leaves settings showing in place of the
            // lock; without open_settings "yes", the lock simply closes.
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed unless open_settings is "yes", so the lock cannot be dismissed this
        // way without the code.
        if (open_settings.equalsIgnoreCase("yes")) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_close)
    void onClose() {
        // Same rule as back: the close button only dismisses the lock when open_settings is "yes".
        if (open_settings.equalsIgnoreCase("yes")) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference yields "", which neither enables back and close nor launches
        // LockOneActivity.
        open_settings = Constants.getPrefs(LockActivity.this).getString("open_settings", "");
        if (open_settings.equalsIgnoreCase("no")) {
            Intent i = new Intent(LockActivity.this, LockOneActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // After starting LockOneActivity, this activity carries on and still builds its own
            // screen.
            startActivity(i);
        }
        setContentView(R.layout.activity_lock);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Random rand = new Random();
        // nextInt(9) yields 0 to 8 for each digit.
        int n1 = rand.nextInt(9);
        int n2 = rand.nextInt(9);
        int n3 = rand.nextInt(9);
        passcode += n1;
        passcode += n2;
        passcode += n3;

        // Each label shows its digit as a word, for example 3 as "Three", so the user has to turn
        // it back into a number on the picker.
        t1.setText(getNumber(String.valueOf(n1)));
        t2.setText(getNumber(String.valueOf(n2)));
        t3.setText(getNumber(String.valueOf(n3)));


        numberPicker1.setMinValue(0);
        numberPicker1.setMaxValue(9);
        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(9);
        numberPicker3.setMinValue(0);
        numberPicker3.setMaxValue(9);

        // All three pickers run the same check, so a match fires on whichever change completes the
        // code.
        numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                matchPickerValue();
            }
        });
        numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                matchPickerValue();
            }
        });
        numberPicker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                matchPickerValue();
            }
        });

    }
}
