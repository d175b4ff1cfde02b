/*
 * Shows a male/female voice choice stored in the voice_type preference: "off" means male, and any
 * other value, including the empty default, means female. Choosing either radio button writes the
 * matching value and closes the screen.
 */
package com.jalvelia.kidstvrhymes.Settings.Voice;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;

public class VoiceActivity extends AppCompatActivity {

    @BindView(R.id.male)
    RadioButton male;

    @BindView(R.id.female)
    RadioButton female;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_dialog);

        ButterKnife.bind(this);

        // Example: a fresh install reads "" here, so female starts checked.
        String voiceType = Constants.getPrefs(this).getString("voice_type", "");
        if (voiceType.equals("off"))
        {
            female.setChecked(false);
            male.setChecked(true);
        }
        else
        {
            male.setChecked(false);
            female.setChecked(true);
        }

        // Listeners are attached after the initial checks, so setting the state above writes
        // nothing and does not close the screen.
        male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each listener forces both buttons to match its own choice, whatever the new
                // state b is.
                male.setChecked(true);
                female.setChecked(false);

                Constants.getPrefs(VoiceActivity.this).edit().putString("voice_type", "off").apply();

                onBackPressed();
            }
        });

        female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                female.setChecked(true);
                male.setChecked(false);

                // Female is stored as the empty string, the same as the unset default.
                Constants.getPrefs(VoiceActivity.this).edit().putString("voice_type", "").apply();

                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btn_close)
    void closeButton()
    {
        finish();
    }

}
