/*
 * Shows the stored playlists so the video passed in the "data" extra can be added to one of them,
 * or opens the playlist-creation screen instead. On create it binds views, reads the video, and
 * asks the presenter to load playlists through DatabaseUtils. The presenter calls back
 * setPlayList, which either shows the empty-state text or attaches a PlayListTitleAdapter. After a
 * row is tapped, the adapter reaches back through UpdateUI.closeActivity, which finishes this
 * screen.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.CreatePlaylistDialog.CreatePlaylistDialog;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.UpdateUI;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import java.util.List;

public class PlayListDataDialog extends AppCompatActivity implements PlaylistDataDialogView, UpdateUI {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    PlayListDataDialogPresenter mPresenter;
    DatabaseUtils mUtils;
    @BindView(R.id.no_view)
    TextView noDataView;
    /**
     * Replaced in onCreate by the "data" extra, which is null when the intent carries none; both
     * the adapter and the create screen receive this value.
     */
    ModelVideoData model = new ModelVideoData();

    @OnClick(R.id.btn_close)
    void onBtnCloseClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_list_data_dialog);
        // Must run after setContentView so the bound views exist, and before loadData, since
        // setPlayList touches mRecyclerView and noDataView.
        ButterKnife.bind(this);
        mPresenter = new PlayListDataDialogPresenter(this);
        model = getIntent().getParcelableExtra("data");
        mUtils = new DatabaseUtils(this);
        mPresenter.loadData(mUtils);
    }


    @OnClick(R.id.btn_create)
    void onCreatePlayListClick() {
        // Plays one 800 ms Tada on the button. Only when it ends is CreatePlaylistDialog started
        // with the video and a "playlistDialog" type, and this screen is finished so back does not
        // return here.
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
                        Intent intent = new Intent(PlayListDataDialog.this, CreatePlaylistDialog.class);
                        intent.putExtra("type", "playlistDialog");
                        intent.putExtra("model", model);
                        startActivity(intent);
                        finish();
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

    @Override
    public void setPlayList(List<ModelPlayList> data) {
        // A null or empty list only shows the empty-state view; no layout manager or adapter is
        // set, so the list stays blank.
        if (data == null || data.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(new PlayListTitleAdapter(this, data, model));
        }
    }

    @Override
    public void closeActivity(boolean isPlayListCreated) {
        finish();
    }
}
