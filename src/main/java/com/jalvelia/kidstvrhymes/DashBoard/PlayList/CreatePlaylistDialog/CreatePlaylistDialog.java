/*
 * Collects a playlist name in a dialog-style activity and saves it through DatabaseUtils when the
 * create button is tapped. onCreate reads two intent extras, a "type" string and a parcelable
 * video model. A tap on create plays a short animation, and only when it ends is the name checked
 * and the playlist created, with a message if the name is taken. When the type is
 * "playlistDialog", the handler then looks up the playlist's id and stores the carried video in it
 * before the activity closes through onBackPressed.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.CreatePlaylistDialog;

import android.animation.Animator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;

public class CreatePlaylistDialog extends AppCompatActivity {
    @BindView(R.id.playlist_name)
    EditText mPlaylistName;
    private DatabaseUtils mUtils;
    /**
     * Replaced in onCreate by the "model" extra, which is null when the caller sends none; it is
     * only used on the playlistDialog path.
     */
    ModelVideoData modelVideoData=new ModelVideoData();
    String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dialog);
        ButterKnife.bind(this);
        mUtils = new DatabaseUtils(this);
        // Null when no "type" extra was sent, which the create handler treats as plain playlist
        // creation with no video to add.
        intentType = getIntent().getStringExtra("type");
        modelVideoData = getIntent().getParcelableExtra("model");

    }

    @OnClick(R.id.btn_close)
    void onClose() {
        // Close dialog
        onBackPressed();
    }

    @OnClick(R.id.btn_create)
    void onCreateClick() {
        // Create playlist and insert data
        YoYo.with(Techniques.Tada)
                .duration(800)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The database work waits for the end of the 800 ms animation, so the name
                        // is read as it stands at that moment; an empty field only shows a prompt
                        // and keeps the dialog open.
                        if (mPlaylistName.length() > 0) {

                            long id = mUtils.createPlayList(mPlaylistName.getText().toString());
                            // An id below 1 is treated as a failed insert; the existing playlists
                            // are then scanned with a case-insensitive comparison to tell the user
                            // the name is taken, and any exception while reading them is only
                            // printed.
                            if (id < 1) {
                                try {
                                    List<ModelPlayList> playLists = mUtils.getPlayLists();
                                    for (int i = 0; i < playLists.size(); i++) {
                                        if (playLists.get(i).title.equalsIgnoreCase(mPlaylistName.getText().toString())) {
                                            Toast.makeText(CreatePlaylistDialog.this, "Playlist Already Exists", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The playlist id is found by matching titles exactly against the
                            // trimmed name; if several match the last one wins, and if none does,
                            // the video is stored with a null playlist_id.
                            if (intentType!=null){
                                if (intentType.equals("playlistDialog")){
                                    String  mLast_id=null;
                                    List<ModelPlayList>playList=mUtils.getPlayLists();
                                    for (int i=0;i<playList.size();i++){

                                        if (playList.get(i).title.equals(mPlaylistName.getText().toString().trim())){
                                            mLast_id=playList.get(i).id;
                                        }

                                    }

                                    modelVideoData.playlist_id=mLast_id;
                                    mUtils.insertPlayListData(modelVideoData);
                                    Toast.makeText(CreatePlaylistDialog.this,"Added Successfully",Toast.LENGTH_SHORT).show();
                                }

                            }
                            // Reached on both the created and the duplicate path, so the dialog
                            // closes after either.
                            onBackPressed();
                        } else {
                            Toast.makeText(CreatePlaylistDialog.this, "Enter playlist name", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(findViewById(R.id.btn_create));


    }

}
