/*
 * Shows the category list in a RecyclerView. It asks CategoriesPresenter for the data as soon as
 * the view is inflated, then binds the returned JSON into CategoriesAdapter. The presenter calls
 * back through the CategoryView methods to toggle the progress bar, report network failures and
 * hand over the result. Separately, onResume swaps the list for a no-data label when the device is
 * offline. The onStart/onStop pair creates and releases two sound players, which a scroll listener
 * plays during vertical scrolling.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData.ModelCategoryData;
import com.jalvelia.kidstvrhymes.R;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment implements CategoryView{
    MediaPlayer mp1, mp2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.no_data)
    TextView noData;
    CategoriesPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        // The presenter is created before binding, but loadCategories must run after
        // ButterKnife.bind because it calls showLoader at once, and showLoader needs the bound
        // progress bar.
        mPresenter = new CategoriesPresenter(this);
        ButterKnife.bind(this, v);
        mPresenter.loadCategories();
        return v;
    }

    @Override
    public void showLoader() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progressbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNetworkError(int message) {
        // The reply may arrive after the fragment is detached; with no activity there is no
        // context for the toast, so the message is dropped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), getString(message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token has been saved.
        return Constants.getPrefs(getActivity()).getString("token", "");
    }

    @Override
    public void setAdapter(String result) {
        if (getActivity() == null)
            return;
        // When the parser yields null this returns early and leaves any existing adapter in place;
        // the layout manager and adapter are set only once data is parsed.
        ArrayList<ModelCategoryData> categoryData = Constants.getCategoryData(result);
        if (categoryData == null)
            return;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CategoriesAdapter adapter = new CategoriesAdapter(getActivity(), categoryData);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        checkOnline();
    }

    /**
     * Only changes visibility and does not reload anything, so after coming back online the list
     * shows whatever the last load produced.
     */
    private void checkOnline() {
        if(getActivity() ==null)
            return;
        if (Constants.isOnline(getActivity()))
        {
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the players' native resources once the fragment stops being visible; the next
        // onStart creates new ones.
        if (mp1 != null) {
            mp1.release();
        }
        if (mp2 != null) {
            mp2.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if(getActivity() ==null)
            return;
        // A new pair of players is created on each onStart (onStop releases them), and a new
        // scroll listener is added each time too.
        mp1=MediaPlayer.create(getActivity(),R.raw.scroll_up);
        mp2=MediaPlayer.create(getActivity(), R.raw.scroll_down);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx, dy);
                int scroll =recyclerView.getScrollY();
                // Example: with getScrollY 0 and dy -40, 0 - (-40) = 40 exceeds 30, so the down
                // sound is paused and the up sound plays. dy 40 gives 40 - 0 = 40 and plays the
                // down sound. Movements within 30 pixels either way play nothing.
                if (scroll - dy > 30)
                {
                    if(mp2.isPlaying())
                    {
                        mp2.pause();
                    }
                    if (mp1 == null)
                        return;
                    mp1.start();
                }
                else if (dy - scroll > 30)
                {
                    if(mp1.isPlaying())
                    {
                        mp1.pause();
                    }
                    if (mp2 == null)
                        return;
                    mp2.start();
                }
            }
        });
    }

}
