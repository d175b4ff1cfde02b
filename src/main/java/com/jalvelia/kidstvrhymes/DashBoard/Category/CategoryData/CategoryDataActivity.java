/*
 * Shows one category's videos in a paged grid, with two columns in portrait and three in
 * landscape, loaded through CategoryDataPresenter with the launching Intent. onCreate requests the
 * first page, an endless scroll listener requests later pages, and pull-to-refresh asks for the
 * first page again. The swipe flag tells setCategoryDetail whether a reply replaces all_data or
 * appends to it, and the adapter shares that list. The presenter drives the countdown label
 * through showTimer, hideTimerView and getRemainingTime; onResume hands control to it and onPause
 * cancels any running timer. Tapping the search button animates it, may play a voice prompt, then
 * opens the search screen.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.EndlessRecyclerViewScrollListener;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Search.SearchDialogActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryDataActivity extends AppCompatActivity implements CategoryDataView{
    private CategoryDataPresenter mPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listName)
    TextView listName;
    @BindView(R.id.timer)
    TextView mTimer;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.center_loader)
    RelativeLayout center_loader;
    @BindView(R.id.bottom_loader) RelativeLayout bottom_loader;
    @BindView(R.id.actionBtn)
    AppCompatImageView actionBtn;
    /**
     * The adapter is built on this same list, so new pages and refreshes reach the screen by
     * changing the list and then calling notifyDataSetChanged.
     */
    List<ModelVideoData> all_data = new ArrayList<>();
    private CategoryDataAdapter adapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    GridLayoutManager manager;
    /**
     * Stays true from a pull-to-refresh until the next page request, because loadNextDataFromApi
     * resets it.
     */
    boolean swipe = false;
    private String voiceType;
    /**
     * mpA and mpB are the scroll sounds owned by onStart and onStop; player holds the latest
     * one-shot prompt from playMedia.
     */
    MediaPlayer mpA,mpB,player;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        mPresenter = new CategoryDataPresenter(this);
        checkOrientation();
        // The first request uses offset 0 and second argument 1, the same arguments a refresh
        // sends; page requests pass 2 instead.
        mPresenter.loadCategory(0,1,getIntent());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a pull-to-refresh so that setCategoryDetail handles the reply as a
                // refresh and not as a page to append.
                swipe = true;
                mPresenter.loadCategory(0,1,getIntent());
            }
        });
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        // Records the value "category" in preferences under the key intent_type.
        Constants.getPrefs(this).edit().putString("intent_type","category").apply();
        setPagingData();
    }

    /**
     * Picks the column count from the orientation at creation: portrait gives 2, and any other
     * orientation gives 3.
     */
    private void checkOrientation() {
        int orientation = this.getResources().getConfiguration().orientation;

        if (orientation ==  Configuration.ORIENTATION_PORTRAIT)
        {
            manager = new GridLayoutManager(this, 2);
        }
        else
        {
            manager = new GridLayoutManager(this, 3);
        }
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Clears the refresh flag first so the reply is appended rather than treated as a refresh; the
     * listener's page number is passed straight through as the offset.
     */
    private void loadNextDataFromApi(int offset) {
        swipe = false;
        mPresenter.loadCategory(offset, 2, getIntent());
    }

    private void setPagingData() {
        // The listener follows manager, so it must be built after checkOrientation has set it;
        // onConfigurationChanged calls this again for each new manager.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextDataFromApi(page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }

    @OnClick(R.id.btn_close)
    void onClose()
    {
        onBackPressed();
    }

    @Override
    public void showTimer(long remainingTime) {
        // Ticks once per second and updates the label, for example 90000 ms gives 90 ticks, until
        // onPause cancels it.
        timer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long l) {
                mTimer.setText(Constants.combinationFormatter(l));
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, the label is hidden.
                hideTimerView();
            }
        }.start();
    }

    @Override
    public void hideTimerView() {
        mTimer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTimerView() {
        mTimer.setVisibility(View.VISIBLE);
    }

    @Override
    public long getRemainingTime() {
        return Constants.timeLogic(this);
    }

    @Override
    public void showCenterLoader() {
        // The pull-to-refresh spinner serves as the center loader; the center_loader layout itself
        // is not touched here.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideCenterLoader() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showBottomLoader() {
        bottom_loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomLoader() {
        bottom_loader.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError(@StringRes int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showNoDataMsg() {
        // Shows a fixed text instead of a string resource.
        Toast.makeText(this, "No data", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getToken() {
        return Constants.getPrefs(this).getString("token", "");
    }

    @Override
    public void setCategoryDetail(String result) {
        ArrayList<ModelVideoData> data = Constants.getCategoryDetailData(result);
        // A refresh reply replaces all_data. If no adapter exists yet, it returns before
        // notifyDataSetChanged, which would otherwise throw on a null adapter.
        if(swipe)
        {
            if (adapter == null)
                return;
            Toast.makeText(this, "Swipe", Toast.LENGTH_SHORT).show();
            all_data.clear();
            addVideos(data);
        }
        else {

            // With no adapter, or one holding zero items, the page is appended and a new adapter
            // is set on all_data. For example, if a first page has no type "0" videos, the next
            // page builds the adapter again on the same list.
            if (adapter == null || adapter.getItemCount() <= 0)
            {
                addVideos(data);
                adapter = new CategoryDataAdapter(this, all_data,"");
                recyclerView.setAdapter(adapter);
            }
            else
            {
                addVideos(data);
            }
        }

        // Every path that gets here has a non-null adapter: the refresh branch returns when the
        // adapter is null, and the other branch creates one when needed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the reply's videos of type "0" to all_data; banners and other types are left out.
     */
    private void addVideos(ArrayList<ModelVideoData> data) {
        for (ModelVideoData video : data) {
            // equals is called on type, so each parsed video needs a non-null type.
            if (video.type.equals("0"))
            {
                all_data.add(video);
            }
        }
    }

    @Override
    public void setTitle(String title, String categoryID) {
        // The checks run in order and the first matching substring wins. For example, "Paper
        // Craft" becomes "Art And Craft", and a title containing both "Comedy" and "Morals" shows
        // "Kids Comedy". A title matching none is shown unchanged, and categoryID is not used.
        if(title.contains("ToyUnbox"))
            listName.setText("Toy Unboxing");
        else if(title.contains("Comedy"))
            listName.setText("Kids Comedy");
        else if(title.contains("Morals"))
            listName.setText("Morals And Manners");
        else if(title.contains("Craft"))
            listName.setText("Art And Craft");
        else if(title.contains("Phonics"))
            listName.setText("Abc Phonics");
        else if(title.contains("Seasons"))
            listName.setText("Seasons And Festivals");
        else
        listName.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the countdown back to the presenter each time the activity returns to the
        // foreground, since onPause cancelled the previous timer.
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
    protected void onStop() {
        super.onStop();
        // Releases only the scroll players; the search prompt player releases itself when it
        // finishes.
        if (mpA != null) {
            mpA.release();
        }
        if (mpB != null) {
            mpB.release();
        }
    }


    @OnClick(R.id.searchLayout)
    void onFloatingButtonClick()
    {
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // voiceType is read in onStart, and the prompt plays only when the stored
                        // voice_type is missing or empty.
                        if (voiceType.equals(""))
                        {
                            playMedia(R.raw.female_search);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The search screen opens only after the 500 ms Tada animation ends;
                        // SINGLE_TOP reuses an instance already at the top of the stack instead of
                        // adding a second one.
                        Intent i = new Intent(CategoryDataActivity.this, SearchDialogActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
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

    private void playMedia(int file) {
        // MediaPlayer.create returns null when the resource cannot be prepared, and in that case
        // nothing plays.
        player = MediaPlayer.create(this, file);
        if (player != null) {
            // The player frees itself once playback finishes.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Builds a manager with the new column count and attaches a paging listener bound to it.
        // An orientation that is neither landscape nor portrait keeps the old manager.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            manager = new GridLayoutManager(this, 3);
            setPagingData();
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            manager = new GridLayoutManager(this, 2);
            setPagingData();
        }
            recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onStart() {
        super.onStart();
        voiceType = Constants.getPrefs(this).getString("voice_type", "");
        mpA=MediaPlayer.create(this, R.raw.scroll_left);
        mpB=MediaPlayer.create(this, R.raw.scroll_right);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx, dy);
                // Uses the same thresholds as the category list: getScrollY 0 with dy -35 gives 35
                // > 30 and plays scroll_left, while dy 35 plays scroll_right.
                int scroll =recyclerView.getScrollY();
                if (scroll - dy > 30)
                {
                    if(mpB.isPlaying())
                    {
                        mpB.pause();
                    }
                    if (mpA == null)
                        return;
                    mpA.start();
                }
                else if (dy - scroll > 30)
                {
                    if(mpA.isPlaying())
                    {
                        mpA.pause();
                    }
                    if (mpB == null)
                        return;
                    mpB.start();
                }
            }
        });
    }
}
