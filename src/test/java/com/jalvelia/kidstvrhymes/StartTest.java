package com.jalvelia.kidstvrhymes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;
import com.jalvelia.kidstvrhymes.Splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {
    @Test
    public void splashThenDashboard() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        VideoView video = splash.findViewById(R.id.videoview);
        assertEquals(R.raw.splash, 2131820579);
        shadowOf(video).getOnCompletionListener().onCompletion(new android.media.MediaPlayer());
        Intent next = nextActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        waitFor(() -> !Constants.getPrefs(dash).getString("token", "").isEmpty());
        idleFor(400);
        waitFor(() -> {
            RecyclerView top = dash.findViewById(R.id.recyclerViewTop);
            return top != null && top.getAdapter() != null;
        });
        RecyclerView top = dash.findViewById(R.id.recyclerViewTop);
        RecyclerView below = dash.findViewById(R.id.recycleViewBelow);
        assertEquals(5, top.getAdapter().getItemCount());
        assertEquals(3, below.getAdapter().getItemCount());
    }
}
