/*
 * Shows the videos of one playlist in a grid with a countdown of remaining time, and acts as the
 * view for DataPresenter. onCreate binds views, sets up the grid before the presenter loads data,
 * and hands the launching intent to the presenter. onStart reads the saved voice type, onResume
 * asks the presenter to start the countdown, and onPause cancels it. A tap on the search area
 * animates the action button, may play a spoken prompt, and opens the search screen; the adapter
 * calls closeActivity when its last video is deleted.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.UpdateUI;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Search.SearchDialogActivity;

import java.util.List;

public class PlayListDataActivity extends AppCompatActivity implements UpdateUI, PlayListDataView {
    @BindView(R.id.listName)
    TextView mListName;
    @BindView(R.id.videoItems)
    RecyclerView mVideosList;
    @BindView(R.id.no_data)
    TextView mNoDataView;
    @BindView(R.id.timer)
    TextView mTimer;
    @BindView(R.id.actionBtn)
    AppCompatImageView actionBtn;
    private DataPresenter mPresenter;
    /**
     * Read from preferences in onStart, which runs before any click can reach
     * onFloatingButtonClick, so it is set when the search handler compares it.
     */
    private String voiceType;
    GridLayoutManager manager;
    MediaPlayer player;
    /**
     * Holds only the most recent countdown; onPause cancels it, and each resume creates a new one
     * from the freshly computed remaining time.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list_data);
        ButterKnife.bind(this);
        mPresenter = new DataPresenter(this);
        // Must run before loadPlayList, because the RecyclerView needs a layout manager to lay out
        // the adapter that the presenter sets.
        checkOrientation();
        mPresenter.loadPlayList(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume; onPause stops the countdown this starts.
        mPresenter.handleRemainingTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences prefs = Constants.getPrefs(this);
         voiceType = prefs.getString("voice_type", "");
    }

    private void playMedia(int id) {
        // create returns null if the resource cannot be prepared; a new player is created on every
        // search tap and released when its prompt ends.
        player = MediaPlayer.create(this, id);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    private void checkOrientation() {
        // This is to handle orientation and change span count of layout manager
        int currentOrientation = getResources().getConfiguration().orientation;
        // Portrait gives two columns; every other orientation value, landscape included, gives
        // three.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            manager = new GridLayoutManager(this, 2);
        } else {
            manager = new GridLayoutManager(this, 3);
        }

        mVideosList.setLayoutManager(manager);
    }

    @OnClick(R.id.btn_close)
    void onClose() {
        // Close activity
        onBackPressed();
    }

    @Override
    public void setPlayListTitle(String title) {
        mListName.setText(title);
    }

    @Override
    public void setVideosList(List<ModelVideoData> list) {
        // Populate view with play-list adapter
        PlayListVideosAdapter adapter = new PlayListVideosAdapter(this, list);
        mVideosList.setAdapter(adapter);
    }

    @Override
    public void showNoDataView() {
        mNoDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataView() {
        // INVISIBLE keeps the label's space in the layout, unlike GONE.
        mNoDataView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTimerView() {
        mTimer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTimerView() {
        mTimer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTimer(long timeLeft) {
        // The countdown ticks every 1000 ms until onPause cancels it.
        timer = new CountDownTimer(timeLeft, 1000) {


            @Override
            public void onTick(long l) {
                mTimer.setText(Constants.combinationFormatter(l));
            }

            @Override
            public void onFinish() {
                hideTimerView();
            }
        };
        timer.start();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Only landscape and portrait build a new manager; any other value re-applies the previous
        // one, which keeps the current span count.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            manager = new GridLayoutManager(this, 3);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            manager = new GridLayoutManager(this, 2);
        }
        mVideosList.setLayoutManager(manager);

    }

    @Override
    public void closeActivity(boolean dataNull) {

        mNoDataView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.searchLayout)
    void onFloatingButtonClick() {
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The prompt starts together with the animation, and plays only when
                        // voice_type was missing or stored as empty.
                        if (voiceType.equals("")){
                            playMedia(R.raw.female_search);
                        }

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent = new Intent(PlayListDataActivity.this, SearchDialogActivity.class);
                        // SINGLE_TOP reuses a search activity already at the top of the task
                        // instead of stacking a second one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(actionBtn);
    }

    @Override
    public DatabaseUtils getDatabaseInstance() {
        // A new DatabaseUtils is created on every call; the presenter asks for one each time it
        // loads videos.
        return new DatabaseUtils(this);
    }

    @Override
    public long getRemainingTime() {
        return Constants.timeLogic(this);
    }
}
