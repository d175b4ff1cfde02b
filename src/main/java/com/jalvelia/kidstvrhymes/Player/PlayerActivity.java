/*
 * Plays a list of videos in an ExoPlayer and lets the user step through them, pick one from a
 * two-column grid below the player, toggle it as a favorite or add it to a playlist. The
 * PlayerView methods it implements (setVideoData, setVideosAdapter, the loaders and
 * showFavoriteStatus) are where incoming data enters, and PlayerPresenter is created in onCreate
 * and called with the launch intent half a second later. setVideoData fills videosList, list and
 * videoUrl, and the shared index in position selects from them for the arrows, favorite and add
 * handlers. Each clip gets a freshly built player reading through a cache, and a wake lock holds
 * the screen on while the activity is started.
 */
package com.jalvelia.kidstvrhymes.Player;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.jalvelia.kidstvrhymes.AppClass;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog.PlayListDataDialog;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.EndlessRecyclerViewScrollListener;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.VideoPreLoadingService;

import java.util.ArrayList;
import java.util.List;

/**
 * this is the player activity which contains the exo player and other UI components related to video playing
 */
public class PlayerActivity extends AppCompatActivity implements VideosAdapter.sendVideoId, PlayerView {

    /**
     * Set true in onResume and false in onDestroy.
     */
    boolean isActive = false;
    boolean isFullScreen = false;
    /**
     * this is the playerView displays the exo-player media player
     */
    @BindView(R.id.player_view)
    StyledPlayerView playerView;
    @BindView(R.id.previous)
    ImageView mPrevVideo;
    @BindView(R.id.next)
    ImageView mNextVideo;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.add)
    ImageView mAddButton;
    @BindView(R.id.ic_fav)
    ImageView mFavVideo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.progressbar_video)
    ProgressBar progressBar;

    @BindView(R.id.progressBarAd)
    ProgressBar progressBarAd;

    @BindView(R.id.player_lay)
    ConstraintLayout playerLay;
    @BindView(R.id.layout)
    LinearLayout layoutControl;
    /**
     * Player currently attached to playerView; every call to playVideoInExoPlayer releases it and
     * builds a new one.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Download URLs of videosList, rebuilt by setVideoData, indexed by position when
     * stepping with the next and previous arrows; null entries are skipped by those handlers.
     */
    List<String> videoUrl;
    /**
     * Starts true and is flipped only by onSingleClick.
     */
    private boolean isPlaying = true;
    /**
     * Video ids filled by setVideoData alongside videosList; playVideo searches it to turn a
     * clicked video's id back into an index.
     */
    List<String> list = new ArrayList<>();
    private ModelVideoData currentVideo;
    private DatabaseUtils query;
    private List<ModelVideoData> data = new ArrayList<>();
    /**
     * Shared index of the current video into videosList, data and videoUrl, moved by the arrow
     * handlers, playVideo and updateVideoPosition.
     */
    private int position = 0;
    /**
     * Backing list of the grid adapter; setVideosAdapter appends later pages to it.
     */
    private List<ModelVideoData> all_data = new ArrayList<>();
    private Player mPlayer;
    /**
     * hideNext and hidePrev mirror whether the next and previous arrows are currently hidden.
     */
    private boolean hideNext = false;
    private boolean hidePrev = false;
    private boolean isExist = false;

    private DefaultDataSourceFactory defaultDataSourceFactory;
    private HttpDataSource.Factory httpDataSourceFactory;
    private DataSource.Factory cacheDataSourceFactory;

    String mApiKey = "YOUR_API_KEY";

    /**
     * this is the presenter of the player
     */
    PlayerPresenter mPresenter;

    /**
     * Acquired in onCreate and onRestart, released in onStop (or onDestroy if never started).
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * Copied from setVideoData's isPagingRequired; while false, scroll-triggered page requests
     * are skipped.
     */
    private boolean isPagingRequired=false;

    private VideosAdapter videoAdapter;

    private int orientation;

    private SimpleCache simpleCache;

    String TAG = "//";

    /**
     * simpleCache is taken from AppClass here, so it is fixed before onCreate and
     * reused by every player built later.
     */
    public PlayerActivity() {
        simpleCache = AppClass.simpleCache;
    }

    /**
     * this method is used to make the video full screen ,on call activity will changed to landscape ,
     * dismiss some UI components(recycler etc) and will try to hide other UI components
     */
    private void fullScreenVideo(int requestedOrientation, int visibility) {
        // Landscape with View.GONE hides the grid, controls and back arrow; portrait with
        // View.VISIBLE shows them again.
        setRequestedOrientation(requestedOrientation);
        mRecycler.setVisibility(visibility);
        layoutControl.setVisibility(visibility);
        back.setVisibility(visibility);
    }

    /**
     * this method requests data from the server through the presenter when the paging is handled in the recyclerview of PlayerActivity
     *
     * @param page is num of page to request next data
     */
    private void loadNextDataFromApiAll(int page) {
        // Until setVideoData enables paging, reaching the end of the grid requests nothing.
        if (isPagingRequired) {
            String token = getToken();
            String videoId = getIntent().getStringExtra("id");
            String tag_id = getIntent().getStringExtra("category_id");
            // Forwards the stored token, the launch intent's "id" and "category_id" extras, the
            // current position and the page number from the scroll listener, with fixed arguments,
            // to the presenter.
            mPresenter.loadVideos(token, tag_id,
                    "nurseryrhymessongs",
                    position,
                    "20",
                    page, 2,
                    videoId, null);
        }
    }

    /**
     * is used to play the previous video in recyclerView list
     */
    private void playPrev() {
        // Expects position already decremented by onPreviousVideo; index 0 hides the previous
        // arrow, and next is always shown because a later video exists after stepping back.
        currentVideo = videosList.get(position);
        if (position == 0) {
            hidePrev();
        } else {
            showPrev();
        }
        showNext();
        playVideoInExoPlayer(videoUrl.get(position));
    }

    /**
     * this method is used to play the next video
     */
    private void playVid() {
        // position has already been advanced by onNextVideo; the next arrow is hidden on the last
        // entry of videosList, e.g. index 4 of 5 videos, and previous is always shown.
        currentVideo = videosList.get(position);
        if (position == videosList.size() - 1) {
            hideNext();
        } else {
            showNext();
        }
        showPrev();
        playVideoInExoPlayer(videoUrl.get(position));
    }

    /**
     * this method is used initialise the exo player and set data source to the player
     */
    private void playVideoInExoPlayer(String videoUrl) {
        // The progress bar is hidden at once rather than after buffering; currentVideoUrl records
        // the URL being played.
        hideLoader();
        currentVideoUrl = videoUrl;
        // Cross-protocol redirects let an http URL redirect to https and the other way round.
        httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        defaultDataSourceFactory = new DefaultDataSourceFactory(this, httpDataSourceFactory);
        // Reads go through simpleCache first; with FLAG_IGNORE_CACHE_ON_ERROR, after a cache error
        // later reads bypass the cache and go straight to HTTP.
        cacheDataSourceFactory =
                new CacheDataSource.Factory()
                        .setCache(simpleCache)
                        .setUpstreamDataSourceFactory(httpDataSourceFactory)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        // the previous player would otherwise keep playing in the background
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
        }
        simpleExoPlayer = new SimpleExoPlayer.Builder(getApplicationContext())
                .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheDataSourceFactory))
                .build();
        mPlayer = simpleExoPlayer;

        // Wrapping the item in a ProgressiveMediaSource treats the URL as a single progressive
        // file rather than an adaptive stream, whatever the builder's factory would choose.
        MediaItem mediaItem =
                MediaItem.fromUri(Uri.parse(videoUrl));
        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(mediaItem);

        playerView.setPlayer(simpleExoPlayer);

        // Playback begins as soon as prepare has buffered enough; setMediaSource with true resets
        // the position, so every clip starts from its beginning.
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.seekTo(0,0);
        simpleExoPlayer.setMediaSource(mediaSource,true);
        simpleExoPlayer.prepare();
    }

    /**
     * this method used to set the paging option in the recyclerView at the bottom of exo player
     */
    private void setPagingData() {
        // Two-column grid; the scroll listener reports page numbers to loadNextDataFromApiAll.
        final GridLayoutManager gManager = new GridLayoutManager(this, 2);
        mRecycler.setLayoutManager(gManager);
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(gManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                loadNextDataFromApiAll(page);
            }
        };
        mRecycler.addOnScrollListener(listener);
    }

    /**
     * shows the progress bar and finishes the activity
     */
    @OnClick(R.id.back)
    void onBackClick() {
        try {
            // The progress bar is shown before finish so it stays visible while the activity
            // closes; the catch calls finish again so a failure there still closes the screen.
            isExist=true;
            progressBarAd.setVisibility(View.VISIBLE);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * is used to display a dialog that no video is there in favorite section
     */
    private void showDialogFav() {
        // Not cancelable, so back and outside taps do nothing and only btn_yes dismisses it; the
        // transparent window background leaves only the layout's own shape visible.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.limt_over_dialog);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.no_fav);
        Button button = dialog.findViewById(R.id.btn_yes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * this method is the abstracts method of the playerView getting as interface
     * it is used to get token
     */
    @Override
    public String getToken() {
        // Falls back to an empty string when no token has been saved.
        return Constants.getPrefs(this).getString("token", "");
    }

    /**
     * this method is the abstracts method of the playerView getting as interface
     * this method initialise the database reference
     */
    @Override
    public DatabaseUtils getDatabaseReference() {
        // Also stores the result in query, used by the favorite handlers and presenter calls;
        // called from onCreate and again in every onStart.
        query = Constants.DatabaseQuery( this);
        return query;
    }

    @Override
    public void setControlsTheme() {
    }

    /**
     * this method is used to set the current video position in list
     */
    @Override
    public void updateVideoPosition(int position) {
        // data and videosList are the same list after setVideoData, so the last-index check counts
        // the same items. Example: with 5 videos, position 0 hides previous and shows next;
        // position 4 shows previous and hides next. An index outside videosList throws before any
        // arrow changes and is only logged.
        try {
            this.position = position;
            currentVideo = videosList.get(position);
            // Called after currentVideo is updated, so it receives the newly selected video's id.
            mPresenter.checkFavorite(query, this.currentVideo.video_id);
            if (this.position==0){
                hidePrev();
            }else {
                showPrev();
            }
            if (this.position == this.data.size()-1){
                hideNext();
            }else {
                showNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * marks the activity as active when it is resumed
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    /**
     * keeps the screen on again when the user comes back to the player
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mWakeLock.acquire();
    }

    /**
     * lets the screen turn off while the player is not shown
     */
    @Override
    protected void onStop() {
        super.onStop();
        mWakeLock.release();
    }

    private List<ModelVideoData> videosList=new ArrayList<>();

    /**
     * this method is the abstracts method of the playerView getting as interface
     */
    @Override
    public void setVideoData(List<ModelVideoData> videos, int position, boolean isPagingRequired,String videoId,ModelVideoData selectedVideo) {
        try {
            this.isPagingRequired=isPagingRequired;
            // A position past videos takes this branch: on the first load, with videosList still
            // empty, videoId and selectedVideo are pushed to the front of list, videosList and
            // videos before filtering and become position 0; on later loads items are appended.
            if (position >= videos.size()){
                if (videosList.size()<1){
                    list.add(0,videoId);
                    videosList.add(selectedVideo);
                    position = 0;
                    videos.add(0,selectedVideo);
                    // Starts at 1 so the selectedVideo just inserted at index 0 is not filtered
                    // into videosList.
                    for (int i=1;i<videos.size();i++){
                        ModelVideoData video = videos.get(i);
                        // Only entries whose type is null or "0" enter videosList and list; e.g.
                        // types "0", "1", null keep the first and third.
                        if (video.type != null) {
                            if (video.type.equals("0")) {
                                list.add(video.video_id);
                                videosList.add(video);
                            }
                        } else {
                            list.add(video.video_id);
                            videosList.add(video);
                        }
                    }
                }else {
                    for (int i = 0; i < videos.size(); i++) {
                        ModelVideoData video = videos.get(i);
                        if (video.type != null) {
                            if (video.type.equals("0")) {
                                list.add(video.video_id);
                                videosList.add(video);
                            }
                        } else {
                            list.add(video.video_id);
                            videosList.add(video);
                        }
                    }
                }
            }else {
                // Position within range: every qualifying entry is appended, keeping earlier pages
                // in front.
                for (int i = 0; i < videos.size(); i++) {
                    ModelVideoData video = videos.get(i);
                    if (video.type != null) {
                        if (video.type.equals("0")) {
                            list.add(video.video_id);
                            videosList.add(video);
                        }
                    } else {
                        list.add(video.video_id);
                        videosList.add(video);
                    }
                }
            }
            // data now refers to the same list as videosList, not a copy.
            this.data = videosList;

            // videoUrl is rebuilt from videosList, so its indices follow list and videosList
            // across pages.
            videoUrl = new ArrayList<>();
            for (int i=0;i<videosList.size();i++){
                videoUrl.add(videosList.get(i).video_download_url);
            }

            // With an empty videosList nothing is preloaded or played; otherwise selectedVideo
            // plays directly whatever position is, and position then sets the arrows and
            // currentVideo.
            if (!videoUrl.isEmpty()){
                startPreLoadingService(videoUrl);
                playVideoInExoPlayer(selectedVideo.video_download_url);
                updateVideoPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast holds because setVideoData always builds videoUrl as an ArrayList.
     */
    private void startPreLoadingService(List<String> videoUrl) {
        Intent intent = new Intent(this, VideoPreLoadingService.class);
        intent.putStringArrayListExtra(Constants.VIDEO_LIST, (ArrayList<String>) videoUrl);
        startService(intent);
    }

    /**
     * this is the method of the recyclerView which is used to play the video while user is click the video from the recyclerView
     */
    @Override
    public void playVideo(ModelVideoData data, int positionOfEach, int position) {
        try {
            // positionOfEach becomes the index used by the arrows; the URL starts playing before
            // the type check, so a null type still plays and the resulting exception is only
            // logged.
            this.position = positionOfEach;
            playVideoInExoPlayer(data.video_download_url);
            if (data.type.equals("0")) {
                if (mPlayer != null) {
                    // On the first id match in list, that index goes to updateVideoPosition, which
                    // replaces positionOfEach; mPlayer is the player built just above.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(data.video_id)) {
                            updateVideoPosition(i);
                            break;
                        }
                    }
                }
            }else {
                isExist=false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this method restores the portrait orientation and shows the hidden UI components
     */
    void exitFullScreen() {
        fullScreenVideo(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, View.VISIBLE);
    }


    /**
     * is used to display the loader used in the above part of recyclerView while api call is made for paging purpose
     */
    @Override
    public void showBottomLoader() {
        bar.setVisibility(View.VISIBLE);
    }

    /**
     * this method is used to hide the loader used in the above part of recyclerView after the api call gets success
     */
    @Override
    public void hideBottomLoader() {
        bar.setVisibility(View.INVISIBLE);
    }

    /**
     * this method is used to set the recyclerView which load the video urls which can be scrolled at the bottom of exo player
     */
    @Override
    public void setVideosAdapter(List<ModelVideoData> data) {
        // Once the adapter holds items, new pages are appended to all_data, the list it displays,
        // and it is told to redraw.
        if (videoAdapter!=null && videoAdapter.getItemCount()>0){
            all_data.addAll(data);
            if (videoAdapter==null){return;}
            videoAdapter.notifyDataSetChanged();
        }else {
            if (all_data == null) {
                if (videoAdapter == null) {
                    return;
                }
                videoAdapter.notifyDataSetChanged();
            } else {
                // The first call adopts the passed list itself as all_data, so later pages are
                // appended to that same list.
                all_data = data;
                if (all_data != null) {
                    videoAdapter = new VideosAdapter(this, this.all_data);
                    mRecycler.setAdapter(videoAdapter);
                }
            }
        }
    }

    /**
     * this method is used to show the favorite status of the current video
     * when true is passed sets the filled heart image
     * else sets the unfilled heart image to the view
     */
    @Override
    public void showFavoriteStatus(boolean status) {
        mFavVideo.setImageResource(status ? R.mipmap.ic_fav : R.mipmap.ic_heart_unfilled);
    }

    /**
     * is used to display a dialog that no video is there in favorite section
     */
    @Override
    public void showNoVideoDialog() {
        showDialogFav();
    }

    /**
     * is used to show the progress bar while the api is loading
     */
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * is used to hide the progress bar
     */
    public void hideLoader() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * this method is used to show the network error if any thrown in a toast
     */
    @Override
    public void showNetworkError(int id) {
        Toast.makeText(this, getString(id), Toast.LENGTH_SHORT).show();
    }

    /**
     * is used to show the next video button
     */
    public void showNext() {
        hideNext = false;
        mNextVideo.setVisibility(View.VISIBLE);
    }

    /**
     * is used to hide the next video button
     */
    public void hideNext() {
        hideNext = true;
        mNextVideo.setVisibility(View.INVISIBLE);
    }

    /**
     * this method is used to show the previous video button
     */
    public void showPrev() {
        hidePrev = false;
        mPrevVideo.setVisibility(View.VISIBLE);
    }

    /**
     * is used to hide the previous video button
     */
    public void hidePrev() {
        hidePrev = true;
        mPrevVideo.setVisibility(View.INVISIBLE);
    }

    /**
     * grabs a wake lock so that the screen is kept on while the activity is active
     */
    @SuppressLint("WakelockTimeout")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        try {
            // Must run first: every @BindView field used below is null until it does.
            ButterKnife.bind(this);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright; acquired with no timeout, it
            // stays held until onStop releases it.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            mPresenter = new PlayerPresenter(this);
            getDatabaseReference();
            mPresenter.applyControlsTheme();
            // Runs on the main thread 500 ms after onCreate: the presenter receives the launch
            // intent, then paging is attached to the grid.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mPresenter.handleIntent(getIntent(), 0, 1);

                    setPagingData();
                }
            },500);
            hideExtraButtons();
            playerView.setFullscreenButtonClickListener(is -> {
                // An unspecified (the default) or portrait orientation means not full screen, so
                // the click goes landscape; any other value returns to portrait.
                if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    fullScreenVideo(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,View.GONE);
                }
                else {
                    exitFullScreen();
                }
            });
        } catch (Exception e) {
            // Any failure during setup closes the activity.
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Hides the player's own skip and seek buttons; moving between videos is left to the
     * activity's arrows.
     */
    void hideExtraButtons() {
        playerView.setShowFastForwardButton(false);
        playerView.setShowNextButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowPreviousButton(false);
    }

    /**
     * releases the player and the wake lock
     */
    @Override
    public void onDestroy() {
        // Stops and releases whatever player the view holds, the latest one built by
        // playVideoInExoPlayer. If onCreate failed before the wake lock was made, release throws
        // and is only logged.
        super.onDestroy();
        try {
            if (playerView.getPlayer() != null) {
                playerView.getPlayer().stop();
                playerView.getPlayer().release();
            }
            mPlayer = null;
            isActive = false;
            // onStop has released it already unless the activity never started.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toggles the playing flag when the player is clicked once
     */
    public void onSingleClick() {
        // Only flips isPlaying; nothing here pauses or resumes the player.
        if (mPlayer != null) {
            try {
                if (isPlaying) {
                    isPlaying = false;
                } else {
                    isPlaying = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * is used to play the nextVideo when next button is clicked iff the video playing before the
     * next button is not the last video to be play and the list is loaded is not empty
     */
    @OnClick(R.id.next)
    void onNextVideo() {
        try {
            // Advances first, then skips at most one null URL. Example: at position 2 with
            // videoUrl[3] null and videoUrl[4] set, position becomes 4 and that video plays; if
            // both are null or the list ends there, position returns to 2 and nothing plays.
            ++position;
            if (videoUrl.get(position) == null) {
                if (position + 1 >= videoUrl.size() || videoUrl.get(position + 1) == null) {
                    --position;
                } else {
                    ++position;
                    playVid();
                }
            } else {
                playVid();
            }
            // Runs even when nothing new played, using whatever currentVideo holds.
            mPresenter.checkFavorite(query, currentVideo.video_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * is used to play the previous video when previous btn clicked iff the current video position is
     * not the first video in the list
     */
    @OnClick(R.id.previous)
    void onPreviousVideo() {
        try {
            // Mirror of onNextVideo: e.g. at position 3 with videoUrl[2] null and videoUrl[1] set,
            // position becomes 1 and that video plays.
            --position;
            if (videoUrl.get(position) == null) {
                if (position < 1 || videoUrl.get(position - 1) == null) {
                    ++position;
                } else {
                    --position;
                    playPrev();
                }
            } else {
                playPrev();
            }
            mPresenter.checkFavorite(query, currentVideo.video_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shows the progress bar and finishes the activity
     */
    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed is not called; finish alone closes the activity, after the
            // progress bar is shown.
            isExist=true;
            progressBarAd.setVisibility(View.VISIBLE);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * is used to add video into the database favorite table upon the videoId and position,when the
     * imgFav button is clicked
     */
    @OnClick(R.id.ic_fav)
    void onFavClick() {
        // The favorite change happens in onAnimationEnd, about 500 ms after the tap, not on the
        // tap itself.
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            if (currentVideo.video_id != null) {
                                // Logs an analytics event with the video's title under
                                // "favorite_videos" before toggling.
                                Constants.getAnalytics(PlayerActivity.this, currentVideo.title,"favorite_videos");
                                // Toggles: a video not yet in favorites is inserted from data at
                                // position, otherwise deleted by id, and the heart icon is set to
                                // match. The check reads currentVideo while insert and delete read
                                // data at position, so both must name the same video.
                                if (!query.checkInFavorites(currentVideo.video_id)) {
                                    query.insertFavoriteList(data.get(position));
                                    Toast.makeText(PlayerActivity.this, "Added to favorite", Toast.LENGTH_SHORT).show();
                                    mFavVideo.setImageResource(R.mipmap.ic_fav);
                                } else {
                                    query.deleteFavorite(data.get(position).video_id);
                                    mFavVideo.setImageResource(R.mipmap.ic_heart_unfilled);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .playOn(mFavVideo);
    }

    /**
     * this method is clicked when the +(add)btn is clicked ,after the click it leads to playerListDialog
     */
    @OnClick(R.id.add)
    void onAddButtonClick() {
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            Intent playListDataDialog = new Intent(PlayerActivity.this, PlayListDataDialog.class);
                            // The current item is passed as a Parcelable extra under "data"; an
                            // index outside data throws and is only logged.
                            playListDataDialog.putExtra("data", data.get(position));
                            startActivity(playListDataDialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .playOn(mAddButton);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes query each time the activity becomes visible.
        getDatabaseReference();
    }

    private String Tag = "tagError";
    /**
     * Last URL handed to playVideoInExoPlayer; starts empty.
     */
    private String currentVideoUrl = "";
}
