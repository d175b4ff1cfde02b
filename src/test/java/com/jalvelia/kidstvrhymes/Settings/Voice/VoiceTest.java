/*
 * Checks that choosing male in VoiceActivity stores voice_type "off" and closes the screen, that
 * reopening shows male checked, and that choosing female stores an empty string.
 */
package com.jalvelia.kidstvrhymes.Settings.Voice;

import static org.junit.Assert.*;

import android.content.Intent;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;

public class VoiceTest extends AppTestCase {

    @Test
    public void maleSilencesThePromptsAndFemaleBringsThemBack() {
        VoiceActivity voice = start(VoiceActivity.class, new Intent());
        voice.male.performClick();
        assertEquals("off", Constants.getPrefs(context()).getString("voice_type", ""));
        assertTrue(voice.isFinishing());

        VoiceActivity again = start(VoiceActivity.class, new Intent());
        assertTrue(again.male.isChecked());
        again.female.performClick();
        // The default "x" separates a stored empty string from a missing key.
        assertEquals("", Constants.getPrefs(context()).getString("voice_type", "x"));
    }
}
