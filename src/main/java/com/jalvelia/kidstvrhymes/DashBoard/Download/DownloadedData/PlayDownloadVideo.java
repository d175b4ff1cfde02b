/*
 * Plays a video from the "uri" string extra in a VideoView with media controls. Playback starts at
 * once, and the activity closes itself when the video completes.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelia.kidstvrhymes.R;

public class PlayDownloadVideo extends AppCompatActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play);
        mVideoView = findViewById(R.id.videoview);

        String uri = getIntent().getStringExtra("uri");

        Uri path = Uri.parse(uri);
        mVideoView.setVideoURI(path);
        // `canPause` only reports whether pausing is possible; it changes no state.
        mVideoView.canPause();
        MediaController mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        // Places the video surface above the activity's window.
        mVideoView.setZOrderOnTop(true);
        mVideoView.start();

        // On completion, the player is stopped, playback is released and the activity finishes,
        // returning to the list that opened it.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(mp!=null){
                    mp.stop();
                }
                mVideoView.stopPlayback();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
