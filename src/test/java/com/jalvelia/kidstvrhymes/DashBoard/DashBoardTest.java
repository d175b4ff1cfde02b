/*
 * Checks DashBoardActivity through its prefs, dialogs and fragments. A first start signs the
 * device in and stores the user, device id, paid flag and page titles and links. An offline start
 * shows the no-internet dialog, and tabs swap the fragment in frameLayout while showing or hiding
 * the search bar. Coming back from a screen opened over categories brings Home back. A tab's voice
 * prompt plays and is released unless switched off, and back asks before finishing.
 */
package com.jalvelia.kidstvrhymes.DashBoard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.jalvelia.kidstvrhymes.AppTestCase;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadFragment;
import com.jalvelia.kidstvrhymes.DashBoard.Home.HomeFragment;
import com.jalvelia.kidstvrhymes.DashBoard.Menu.MenuFragment;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListActivity;
import com.jalvelia.kidstvrhymes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class DashBoardTest extends AppTestCase {

    @Test
    public void signInSavesTheUserAndShowsHome() {
        // Robolectric's settings provider returns this as the Android ID, which sign-in must save
        // as device_id.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "tablet-1");
        DashBoardActivity dash = dashboard();
        // Sign-in answers arrive on the main looper in steps, so the test waits for the keys it
        // reads rather than the token alone.
        waitFor(() -> !Constants.getPrefs(dash).getString("url_policy", "").isEmpty());
        waitFor(() -> Constants.getPrefs(dash).contains("paidUser"));
        assertFalse(Constants.getPrefs(dash).getString("user_id", "").isEmpty());
        assertEquals("tablet-1", Constants.getPrefs(dash).getString("device_id", ""));
        // The paid flag is stored as the string "false", not as a boolean.
        assertEquals("false", Constants.getPrefs(dash).getString("paidUser", ""));
        assertEquals("Terms & Conditions", Constants.getPrefs(dash).getString("title_terms", ""));
        assertTrue(Constants.getPrefs(dash).getString("url_help", "").endsWith("/pages/help.html"));
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
    }

    @Test
    public void offlineStartShowsTheNoInternetDialog() {
        // With no active network the activity shows a dialog instead.
        offline();
        start(DashBoardActivity.class, new Intent());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(context().getString(R.string.no_internet), message.getText().toString());
    }

    @Test
    public void tabsSwapTheFragmentAndTheSearchBar() {
        DashBoardActivity dash = dashboard();
        View search = dash.findViewById(R.id.search);
        assertTrue(tab(dash, R.id.downloads) instanceof DownloadFragment);
        // Downloads hides the search bar; the other tabs show it.
        assertEquals(View.GONE, search.getVisibility());
        assertTrue(tab(dash, R.id.fav) instanceof MenuFragment);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Passing through Downloads first checks that Playlist turns the hidden search bar back
        // on.
        tab(dash, R.id.downloads);
        assertTrue(tab(dash, R.id.playlist) instanceof PlayListActivity);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertTrue(tab(dash, R.id.fav) instanceof MenuFragment);
        assertTrue(tab(dash, R.id.home) instanceof HomeFragment);
        assertEquals(View.VISIBLE, search.getVisibility());
    }

    @Test
    public void returningFromAScreenOpenedOverCategoriesShowsHome() {
        // Built with a controller rather than start() so the lifecycle can be driven through stop
        // and restart.
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        DashBoardActivity dash = controller.get();
        waitFor(() -> dash.getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null);
        click(tab(dash, R.id.fav).getView().findViewById(R.id.categories));
        // Acts out leaving for another screen and coming back.
        controller.pause().stop().restart().start().resume();
        // Lets the fragment swap made on resume run.
        idleFor(1000);
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
    }

    @Test
    public void voicePromptPlaysUnlessSwitchedOff() {
        // Registers the downloads prompt, which the shadow MediaPlayer would otherwise fail to
        // prepare.
        prompt(R.raw.female_downloads);
        DashBoardActivity dash = dashboard();
        tab(dash, R.id.downloads);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(dash.player).getState());
        // The registered sound lasts 60,000 ms, so idling 61,000 ms runs past its end and lets
        // completion release the player.
        idleFor(61_000);
        assertTrue(released(dash.player));

        Constants.getPrefs(dash).edit().putString("voice_type", "off").apply();
        // A second dashboard reads the same prefs, so the "off" voice type applies to it.
        DashBoardActivity silent = dashboard();
        tab(silent, R.id.downloads);
        // With the voice off, no player is created at all.
        assertNull(silent.player);
    }

    @Test
    public void backAsksBeforeLeaving() {
        DashBoardActivity dash = dashboard();
        // Seeds cached featured data so the test can see that leaving clears it.
        Constants.getPrefs(dash).edit().putString("featuredata", "[cached]").apply();
        dash.onBackPressed();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(dash.getString(R.string.leaving_soon), message.getText().toString());
        // No keeps the activity open; the second back press shows the dialog again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_No).performClick();
        assertFalse(dash.isFinishing());

        dash.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(dash.isFinishing());
        // Leaving sets the key to an empty string rather than removing it, so the "x" default is
        // not returned.
        assertEquals("", Constants.getPrefs(dash).getString("featuredata", "x"));
    }
}
