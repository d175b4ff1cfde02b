/*
 * Checks the launch path under Robolectric: the launcher intent resolves to the splash activity,
 * which plays the splash clip and, once that clip completes, starts the dashboard and finishes
 * itself.
 */
package com.jalvelia.kidstvrhymes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;
import com.jalvelia.kidstvrhymes.Splash.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTestCase {
    @Test
    public void splashVideoEndsInTheDashboard() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = start(SplashActivity.class, launch);
        VideoView video = splash.findViewById(R.id.videoview);
        // The video URI must end with the numeric id of the raw splash resource, so only that clip
        // passes.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.splash));
        // Robolectric's video never ends by itself: end it as the player would.
        shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(DashBoardActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
