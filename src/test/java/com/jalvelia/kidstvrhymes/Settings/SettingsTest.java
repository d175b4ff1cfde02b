/*
 * Checks the settings screen and the parental lock in front of it. Settings are reached from the
 * dashboard's favourites tab through LockActivity, which opens SettingActivity and finishes only
 * after dialCode enters the right code. Each settings row is then clicked and the intent it starts
 * is inspected, and restore purchases is followed until its result dialog appears.
 */
package com.jalvelia.kidstvrhymes.Settings;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;
import com.jalvelia.kidstvrhymes.LockActivity;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Settings.Timer.TimerActivity;
import com.jalvelia.kidstvrhymes.Settings.Voice.VoiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestCase {

    /**
     * Clicks the settings button on the favourites tab and starts the LockActivity intent that
     * click produces.
     */
    private static LockActivity lockFromMenu() {
        DashBoardActivity dash = dashboard();
        tab(dash, R.id.fav).getView().findViewById(R.id.settings).performClick();
        Intent lock = nextActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        return start(LockActivity.class, lock);
    }

    @Test
    public void menuSettingsOpenBehindTheParentalCode() {
        LockActivity lock = lockFromMenu();
        dialCode(lock, true);
        assertEquals(SettingActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongCodeKeepsTheLock() {
        LockActivity lock = lockFromMenu();
        dialCode(lock, false);
        // A wrong code starts nothing and leaves the lock screen open.
        assertNull(nextActivity());
        assertFalse(lock.isFinishing());
    }

    /**
     * Clicks a row, lets 600 ms pass and returns the intent that click started.
     */
    private static Intent after(SettingActivity settings, int rowId) {
        click(settings.findViewById(rowId));
        idleFor(600);
        return nextActivity();
    }

    @Test
    public void rowsOpenFeedbackRateShareTimerAndVoice() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        assertEquals("mailto:contact@studio.example", after(settings, R.id.feedback).getDataString());
        // Rate opens a market details page for this package; share wraps a text intent carrying
        // share_text inside a chooser.
        assertTrue(after(settings, R.id.rate).getDataString().startsWith("market://details?id=com.jalvelia.kidstvrhymes"));
        Intent share = after(settings, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(settings.getString(R.string.share_text),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(TimerActivity.class.getName(), after(settings, R.id.timer).getComponent().getClassName());
        assertEquals(VoiceActivity.class.getName(), after(settings, R.id.voice).getComponent().getClassName());
    }

    @Test
    public void restoringPurchasesFindsNoSubscription() {
        // The dashboard is opened first; the purchase check finishes asynchronously, so the test
        // waits until the progress bar hides and a dialog exists.
        dashboard();
        SettingActivity settings = start(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.restore));
        idleFor(600);
        waitFor(() -> settings.progressBar.getVisibility() != View.VISIBLE && ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You are not a subscribed user.",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The result is also stored: paidUser becomes the string "false".
        assertEquals("false", Constants.getPrefs(settings).getString("paidUser", ""));
    }
}
