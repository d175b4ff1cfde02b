/*
 * Runs a video search screen. It sends queries through a presenter and shows the results it gets
 * back as a grid, along with loaders and a countdown; when nothing is found it shows a list of
 * popular terms. A query can come from the search_data extra at creation, a pull-to-refresh,
 * scrolling near the end or a tapped popular term. The swipe flag tells showSearchResultScreen
 * whether a response replaces or extends the shown results, and all_data is the same list the
 * result adapter displays.
 */
package com.jalvelia.kidstvrhymes.Search;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.EndlessRecyclerViewScrollListener;
import com.jalvelia.kidstvrhymes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts both as the presenter's view and as the popular-term callback that PopularSearchAdapter
 * gets by casting its context.
 */
public class SearchActivity extends AppCompatActivity implements SearchView, PopularSearchAdapter.searchItem {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.popularItems)
    RecyclerView popularItems;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.bottom_loader)
    RelativeLayout bottom_loader;
    @BindView(R.id.timer)
    TextView mTimer;
    @BindView(R.id.view1)
    View viewBottom;
    @BindView(R.id.no_view)
    TextView noDataView;
    @BindView(R.id.noDataHeading)
    TextView noDataHeading;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by pull-to-refresh and cleared by paging; read when a response arrives to choose between
     * replacing and appending.
     */
    boolean swipe = false;
    CountDownTimer timer;
    String search_key;
    private SearchPresenter mPresenter;
    /**
     * Starts as an empty placeholder; the first response list replaces it and is then shared with
     * the adapter.
     */
    private List<ModelVideoData> all_data = new ArrayList<>();
    private SearchAdapter adapter;
    /**
     * Scroll sounds used by the onStart listener, recreated on each start and released on each
     * stop.
     */
    MediaPlayer mpA, mpB;
    private GridLayoutManager manager;

    /**
     * Uses 2 columns in portrait and 3 otherwise. It must run before setPagingData, which builds
     * its listener on manager.
     */
    private void checkOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            manager = new GridLayoutManager(this, 2);
        } else {
            manager = new GridLayoutManager(this, 3);
        }
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Called by the paging listener with the page it reached. Clearing swipe makes the response
     * append to the shown results. The second argument is 2 here, and 1 for first-page and refresh
     * requests.
     */
    private void loadNextDataFromApi(int offset) {
        swipe = false;
        mPresenter.search(offset, 2, search_key);
    }

    private void setPagingData() {
        // The listener holds the current manager, so it has to be recreated whenever manager is
        // replaced.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNextDataFromApi(page);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public long getRemainingTime() {
        return Constants.timeLogic(SearchActivity.this);
    }

    @Override
    public String getToken() {
        return Constants.getPrefs(SearchActivity.this).getString("token", "");
    }

    @Override
    public void hideBottomLoader() {
        bottom_loader.setVisibility(View.GONE);
    }

    @Override
    public void hideCenterLoader() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideTimerView() {

        mTimer.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_close)
    void onCancelClick() {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the grid for the new orientation (3 columns in landscape, 2 in portrait) and
        // adds a paging listener for the new manager. Any other orientation value reapplies the
        // current manager unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            manager = new GridLayoutManager(this, 3);
            setPagingData();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            manager = new GridLayoutManager(this, 2);
            setPagingData();
        }
        recyclerView.setLayoutManager(manager);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mPresenter = new SearchPresenter(this);
        noDataView.setVisibility(View.GONE);
        noDataHeading.setVisibility(View.GONE);
        popularItems.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        checkOrientation();
        // The query typed in SearchDialogActivity arrives as this extra; the first request starts
        // at offset 0.
        search_key = getIntent().getStringExtra("search_data");
        mPresenter.search(0, 1, search_key);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh replaces the results held in all_data with this request's page.
                swipe = true;
                mPresenter.search(0, 1, search_key);
            }
        });
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        // Runs after checkOrientation so the listener gets a non-null manager.
        setPagingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause stops the countdown this starts.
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
        if (mpA != null) {
            mpA.release();
        }
        if (mpB != null) {
            mpB.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // New players are created on every start (onStop releases them), and another scroll
        // listener is added each time.
        mpA = MediaPlayer.create(this, R.raw.scroll_left);
        mpB = MediaPlayer.create(this, R.raw.scroll_right);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A sound plays only when position - dy or dy - position exceeds 30 pixels. With
                // position 0, a dy of -40 gives 40 and plays mpA, a dy of 40 gives 40 and plays
                // mpB, and any dy from -30 to 30 plays nothing.
                int position = recyclerView.getScrollY();
                if (position - dy > 30) {
                    if (mpB.isPlaying()) {
                        mpB.pause();
                    }
                    if (mpA == null) {
                        return;
                    }
                    mpA.start();
                } else if (dy - position > 30) {
                    if (mpA.isPlaying()) {
                        mpA.pause();
                    }
                    if (mpB == null) {
                        return;
                    }
                    mpB.start();
                }
            }
        });
    }

    @Override
    public void showBottomLoader() {
        bottom_loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCenterLoader() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError(@StringRes int network_error) {
        Toast.makeText(SearchActivity.this, getString(network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoData(String popularSearches) {
        // Popular terms appear only when no results are held, so an empty later page during paging
        // leaves the grid in place. The string is split on commas: "cats, dogs" gives "cats" and "
        // dogs", and PopularSearchAdapter trims each one.
        if (all_data.isEmpty()) {
            String[] popular_text = popularSearches.split(",");
            List<String> search_array = new ArrayList<>(Arrays.asList(popular_text));
            noDataView.setVisibility(View.VISIBLE);
            noDataHeading.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            popularItems.setVisibility(View.VISIBLE);
            popularItems.setLayoutManager(new LinearLayoutManager(this));
            popularItems.setAdapter(new PopularSearchAdapter(this, search_array));
        }
    }

    @Override
    public void showSearchResultScreen(String response) {
        List<ModelVideoData> new_data = Constants.getSearchData(response);
        // There are three outcomes. With no adapter, or one holding no items, the response becomes
        // all_data and a new adapter is set. Any other non-refresh response is appended. A refresh
        // with an adapter replaces the contents in place. For example, with 10 items shown, a page
        // of 10 gives 20 when swipe is false and 10 when it is true.
        if (!swipe || adapter == null) {
            // The first non empty response, or a refresh before any, creates the adapter and
            // shares all_data with it, so later addAll calls are visible through the adapter.
            if (adapter == null || adapter.getItemCount() <= 0) {
                all_data = new_data;
                adapter = new SearchAdapter(this, all_data);
                recyclerView.setAdapter(adapter);
                return;
            } else {
                all_data.addAll(new_data);
            }
        } else {
            all_data.clear();
            all_data.addAll(new_data);
        }
        // The appended or replaced items sit in the list the adapter shares, so notifying it is
        // enough; the new-adapter branch returns before reaching this.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTimer(long duration) {
        // Ticks every 1000 ms and writes the formatted remaining milliseconds into mTimer. A 5000
        // ms duration updates about once a second and then hides the view in onFinish. Each call
        // replaces timer, so onPause cancels only the latest one.
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onFinish() {
                hideTimerView();
            }

            @Override
            public void onTick(long milliSecond) {
                mTimer.setText(Constants.combinationFormatter(milliSecond));
            }
        }.start();
    }

    @Override
    public void showTimerView() {
        mTimer.setVisibility(View.VISIBLE);
    }

    @Override
    public void searchPopularTerm(String search_key) {
        // Hides the popular-term views and searches the tapped term from offset 0; the term also
        // becomes the query for later refresh and paging.
        noDataView.setVisibility(View.GONE);
        noDataHeading.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        popularItems.setVisibility(View.GONE);
        this.search_key = search_key;
        mPresenter.search(0, 1, search_key);
    }
}
