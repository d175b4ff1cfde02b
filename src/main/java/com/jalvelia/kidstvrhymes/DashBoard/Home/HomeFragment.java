/*
 * Home screen fragment that shows a loader, asks HomePresenter to load the home sections 300 ms
 * after the view is built, and receives them back through the HomeView callbacks. setAdapter first
 * saves the full section list as JSON in preferences. It then puts the "Featured Videos" section's
 * videos in the horizontal top list and every other section in the vertical list below. Scrolling
 * either list plays a direction sound from one of four players that exist only between
 * onCreateView and onDestroyView.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeFragment extends Fragment implements HomeView {
    @BindView(R.id.recyclerViewTop)
    RecyclerView recyclerViewTop;

    @BindView(R.id.recycleViewBelow)
    RecyclerView recycleViewBelow;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.main)
    NestedScrollView mainScroll;

    @BindView(R.id.no_data)
    TextView noData;

    /**
     * Built with this fragment as its HomeView, so its loader, error and data callbacks all come
     * back here.
     */
    HomePresenter mPresenter;

    /**
     * Points at the same list object passed to setAdapter, so removing the featured section
     * through it also changes what the bottom adapter receives.
     */
    private ArrayList<ModelHome> mData;

    /**
     * mp plays scroll_up, mp1 scroll_down, mp3A scroll_left and mp3B scroll_right; all four are
     * created in onCreateView and released in onDestroyView.
     */
    MediaPlayer mp,mp1,mp3A,mp3B;
    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoader() {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);

    }

    // checking if online and subsequently setting the layout
    private void checkOnline() {
        // Without an attached activity there is no context for the connectivity check, so both
        // views keep their current visibility.
        if (getActivity() != null) {
            if (Constants.isOnline(getActivity())) {
                mainScroll.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            } else {
                mainScroll.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mPresenter = new HomePresenter(this);
        // Binding must happen before checkOnline and showLoader, which use the bound mainScroll,
        // noData and progressBar fields.
        ButterKnife.bind(this, rootView);
        checkOnline();
        showLoader();
        // The load starts 300 ms after the view is created rather than immediately, and only
        // while this fragment is still added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded())
                    mPresenter.loadData();
            }
        },300);
        // set media player for sounds
        mp = MediaPlayer.create(getActivity(), R.raw.scroll_up);
        mp1 = MediaPlayer.create(getActivity(), R.raw.scroll_down);

        mp3A = MediaPlayer.create(getActivity(),R.raw.scroll_left);
        mp3B = MediaPlayer.create(getActivity(),R.raw.scroll_right);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mainScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // For example, oldScrollY 100 and scrollY 130 give dy 30, which is above the
                    // 20-pixel threshold, so the scroll_up player is paused and scroll_down
                    // starts; changes of 20 pixels or less play nothing.
                    int dy = scrollY - oldScrollY;
                    if (dy > 20) {
                        if(mp.isPlaying()){
                            mp.pause();
                        }
                        if(mp1 == null){
                            return;
                        }
                        mp1.start(); // y height is increasing
                    } else if (oldScrollY - scrollY > 20) { // y height is decreasing
                        if (mp1.isPlaying()){
                            mp1.pause();
                        }
                        if (mp == null){
                            return;
                        }
                        mp.start();
                    }
                }
            });
        }


        recyclerViewTop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollX = recyclerView.getScrollX();
                // With scrollX 0, a dx of -40 gives dx2 40, above 30, so scroll_right is paused
                // and scroll_left starts. A dx of 40 makes dx - scrollX 40, which starts
                // scroll_right instead.
                int dx2 = scrollX - dx;

                        if (dx2 > 30) {
                            if(mp3B.isPlaying()){
                                mp3B.pause();
                            }
                            if(mp3A == null){
                                return;
                            }
                            mp3A.start();
                        } else if(dx - scrollX > 30){
                            if(mp3A.isPlaying()){
                                mp3A.pause();
                            }
                            if(mp3B == null){
                                return;
                            }
                            mp3B.start();
                        }

            }
        });



        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view makes its own scroll sounds.
        for (MediaPlayer player : new MediaPlayer[]{mp, mp1, mp3A, mp3B}) {
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setting the layout using checkOnline which simply check for whether it is online or not
        checkOnline();
    }

    @Override
    public void showNetworkError(int messageID) {
        // getString needs the fragment attached, so an error reported after detach shows no toast.
        if (getActivity() != null)
            Toast.makeText(getActivity(), getString(messageID), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token is stored; the presenter sends this value with the
        // feature-videos request.
        return Constants.getPrefs(getActivity()).getString("token", "");
    }

    @Override
    public void setAdapter(ArrayList<ModelHome> data) {
        mData = data;
        // Serialized before the featured section is removed below, so preferences keep every
        // section, Featured Videos included.
        saveFeaturesDataToPrefs(data);
        if (getActivity() != null) {
            recyclerViewTop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The featured videos must be read here, before the loop below removes their section
            // from the shared list.
            recyclerViewTop.setAdapter(new HomeTopAdapter(getActivity(), getData(data)));

            // Removes only the first section whose title matches "Featured Videos" ignoring case;
            // the break ends the loop right after the removal, so the for-each iterator never
            // advances over the changed list.
            for(ModelHome modelHome:mData){
                if(modelHome.title.equalsIgnoreCase("Featured Videos")){
                    mData.remove(modelHome);
                    break;
                }
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setSmoothScrollbarEnabled(true);
            recycleViewBelow.setLayoutManager(mLayoutManager);
            // data and mData are the same list, so the vertical list shows every section except
            // the removed featured one.
            recycleViewBelow.setAdapter(new HomeBelowAdapter(getActivity(), data));
        }
        hideLoader();
    }

    /**
     * The loop does not stop at a match, so with several featured sections the last one's videos
     * win; with none, an empty list comes back. The section's own list is returned, not a copy.
     */
    private ArrayList<ModelVideoData> getData(ArrayList<ModelHome> data) {
        ArrayList<ModelVideoData> videoList = new ArrayList<>();
        for (ModelHome model : data) {
            if (model.title.equalsIgnoreCase("Featured Videos")) {
                videoList = model.videos;
            }
        }
        return videoList;
    }

    // this function saves feature data to the preferences for offline use
    private void saveFeaturesDataToPrefs(ArrayList<ModelHome> data) {
        try {
            // Gson writes the whole list under the key featuredata; apply saves asynchronously,
            // and any exception is only printed.
            Constants.getPrefs(getActivity()).edit().putString("featuredata", Constants.getGsonObject().toJson(data)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // this function retrieves the saved feature data from the preferences
    @Override
    public ArrayList<ModelHome> getFeatureDataFromPrefs() {
        try {
            // Reads what saveFeaturesDataToPrefs stored under the same key; the TypeToken keeps
            // the ArrayList<ModelHome> element type that erasure would otherwise lose.
            String data = Constants.getPrefs(getActivity()).getString("featuredata", "");
            Type type = new TypeToken<ArrayList<ModelHome>>() {
            }.getType();
            return Constants.getGsonObject().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must expect null.
        return null;
    }
}
