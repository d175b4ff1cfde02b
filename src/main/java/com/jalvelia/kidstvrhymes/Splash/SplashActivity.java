/*
 * Plays the bundled splash video, then opens DashBoardActivity and finishes itself when playback
 * completes; the back key does nothing in the meantime.
 */
package com.jalvelia.kidstvrhymes.Splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelia.kidstvrhymes.DashBoard.DashBoardActivity;
import com.jalvelia.kidstvrhymes.R;

public class SplashActivity extends AppCompatActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        mVideoView = findViewById(R.id.videoview);

        // Builds a resource URI from the package name and the splash video's raw resource id.
        Uri video = Uri.parse("android.resource://"
                + getApplicationContext().getPackageName()
                + "/" + R.raw.splash);
        mVideoView.setVideoURI(video);
        // Puts the video surface above the window so it is drawn over the rest of the layout.
        mVideoView.setZOrderOnTop(true);
        mVideoView.start();

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the player if it is still running and ends playback before leaving.
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mVideoView.stopPlayback();

                startActivity(new Intent(SplashActivity.this, DashBoardActivity.class));
                // Finishing removes the splash from the back stack, so back from the dashboard
                // does not return here.
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash video plays
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
