/*
 * Confirms a delete by showing a three-digit code spelled as words and waiting for the user to
 * dial the same digits on three number pickers. onCreate reads the video id and intent type from
 * the launching intent, builds the random code, and attaches one listener to each picker. Every
 * change rechecks all three values against the code. When they match and the type is "download",
 * the delete_video pref is set to "true", the video's row is deleted through DatabaseUtils, and
 * the screen closes.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download;

import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import java.util.Random;

public class LockScreen extends AppCompatActivity {
    @BindView(R.id.textView6)
    TextView lockText;
    @BindView(R.id.numberPicker1)
    NumberPicker numberPicker1;
    @BindView(R.id.numberPicker2)
    NumberPicker numberPicker2;
    @BindView(R.id.numberPicker3)
    NumberPicker numberPicker3;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;

    String id;
    DatabaseUtils mUtils;
    private String passcode="";
    private String type;

    /**
     * Finds the first digit present, checking 1 through 9 and then 0, and replaces every
     * occurrence of that digit only. Other digits are left as they are. Here it is called on
     * single-digit strings, so "7" becomes "Seven". Input with no digit is returned unchanged.
     */
    private String getNumber(String input){
        String number = "";
        if (input.contains("1")) {
            number = input.replace("1", "One");
        } else if (input.contains("2")) {
            number = input.replace("2", "Two");
        } else if (input.contains("3")) {
            number = input.replace("3", "Three");
        } else if (input.contains("4")) {
            number = input.replace("4", "Four");
        } else if (input.contains("5")) {
            number = input.replace("5", "Five");
        } else if (input.contains("6")) {
            number = input.replace("6", "Six");
        } else if (input.contains("7")) {
            number = input.replace("7", "Seven");
        } else if (input.contains("8")) {
            number = input.replace("8", "Eight");
        } else if (input.contains("9")) {
            number = input.replace("9", "Nine");
        } else if (input.contains("0")) {
            number = input.replace("0", "Zero");
        } else {
            number = input;
        }
        return number;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        ButterKnife.bind(this);
        mUtils = new DatabaseUtils(this);
        id=getIntent().getStringExtra("videoId");
        type=getIntent().getStringExtra("intent_type");
        Random random=new Random();
        // nextInt(9) returns 0 to 8, so each code digit falls in that range, while the pickers
        // allow 0 to 9. For example, draws of 4, 0 and 7 give the passcode "407".
        int pass=random.nextInt(9);
        int pass1=random.nextInt(9);
        int pass2=random.nextInt(9);
        passcode=""+pass+pass1+pass2;

        t1.setText(getNumber((String.valueOf(pass))));
        t2.setText(getNumber((String.valueOf(pass1))));
        t3.setText(getNumber((String.valueOf(pass2))));

        // Each picker stands for one digit of the code, in order.
        numberPicker1.setMinValue(0);
        numberPicker1.setMaxValue(9);

        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(9);

        numberPicker3.setMinValue(0);
        numberPicker3.setMaxValue(9);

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

    private void matchPickerValue() {
        // Joins the picker values in order, so pickers at 4, 0 and 7 give "407", which must equal
        // passcode exactly. A value that does not match, or a type other than "download", leaves
        // the screen open.
        String number=""+numberPicker1.getValue()+numberPicker2.getValue()+numberPicker3.getValue();
        if (number.trim().equals(passcode.trim())) {
            if (type.equalsIgnoreCase("download")) {
                // The flag is written before the row is deleted and the activity is finished.
                Constants.getPrefs(LockScreen.this).edit().putString("delete_video","true").apply();
                mUtils.deleteDownloadData(id);
                finish();
            }
        }
    }

    @OnClick(R.id.btn_close)
    void onClose(){
        onBackPressed();
    }
}
