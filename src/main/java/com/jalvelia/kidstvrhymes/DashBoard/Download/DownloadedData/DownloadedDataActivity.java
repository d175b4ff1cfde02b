/*
 * Shows the user's downloaded videos in a grid with a countdown, and uses stored prefs to decide
 * whether to show an offline dialog. onCreate binds the views and picks the column count. It then
 * hands the database query and remaining-time handling to DownloadedDataPresenter, which works
 * through the DownloadedDataView methods here (loader, empty text, timer, adapter). onResume
 * reloads the list from DatabaseUtils every time the screen returns. The timer field is shared by
 * showTimer and onDestroy, which cancels it.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.UpdateUI;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;
import com.jalvelia.kidstvrhymes.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DownloadedDataActivity extends AppCompatActivity implements UpdateUI , DownloadedDataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.timer)
    TextView mTimer;
    @BindView(R.id.no_data)
    TextView mNoData;
    @BindView(R.id.center_loader)
    ProgressBar center_loader;
    GridLayoutManager manager;
    /**
     * Each reload assigns this the result of utils.getDownloads instead of filling it in place.
     */
    List<ModelVideoData> data = new ArrayList<>();
    DatabaseUtils utils;
    DownloadedDataAdapter adapter;
    private DownloadedDataPresenter mPresenter;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_data);
        // Binding has to come before checkOrientation, which calls setLayoutManager on the bound
        // recyclerView.
        ButterKnife.bind(this);
        utils = new DatabaseUtils(this);
        mPresenter = new DownloadedDataPresenter(this);
        checkOrientation();
        mPresenter.displayDownloads(Constants.DatabaseQuery(this));
        mPresenter.handleRemainingTime();
        checkUserLastOnlineStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when showTimer never ran; cancelling it stops onTick from writing to
        // mTimer after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.btn_close)
    void onClose(){
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When online, this clears the download_alarm_fired flag. When offline with the flag set
        // to "true" (in any case), the dialog shows on every resume until an online resume clears
        // the flag.
        if (Constants.isOnline(this)){
            Constants.getPrefs(this).edit().putString("download_alarm_fired","").apply();
        }else {
            if (Constants.getPrefs(this).getString("download_alarm_fired","").equalsIgnoreCase("true")){
                Constants.showDialog(this);
            }
        }
        try {
            data.clear();
            // Reloads from the database on each resume. If the list is not empty, a new adapter
            // replaces the old one. If it is empty, any old adapter is only notified and the
            // no-data text is shown. Any exception is printed and swallowed.
            data=utils.getDownloads();
            if (data.size() > 0) {
                hideNoVideos();
                adapter=new DownloadedDataAdapter(DownloadedDataActivity.this,data);
                recyclerView.setAdapter(adapter);
            }else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                showNoVideos();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses two columns in portrait and three in any other orientation.
     */
    private void checkOrientation(){
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                manager = new GridLayoutManager(this, 2);
                recyclerView.setLayoutManager(manager);
            } else {
                manager = new GridLayoutManager(this, 3);
                recyclerView.setLayoutManager(manager);
            }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Follows the same column rule as checkOrientation, except that an orientation that is
        // neither landscape nor portrait reuses the previous manager.
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            manager=new GridLayoutManager(this,3);
        }else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            manager=new GridLayoutManager(this,2);
        }
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public long getRemainingTime() {
        return Constants.timeLogic(this);
    }

    @Override
    public void showTimer(long remainingTime) {
        // Ticks once per second from remainingTime down, formatting the milliseconds left, until
        // onDestroy cancels it.
        timer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long l) {
                mTimer.setText(Constants.combinationFormatter(l));
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the text is hidden rather than left showing a
                // final value.
                hideTimerView();
            }
        }.start();
    }

    @Override
    public void closeActivity(boolean isVideosEmpty) {
        // Only shows the no-data text when the list is empty; nothing is finished or closed here.
        if (isVideosEmpty) {
            mNoData.setVisibility(View.VISIBLE);
        }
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
    public void hideLoader() {
        center_loader.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoader() {
        center_loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoVideos() {
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoVideos() {
        mNoData.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setVideosAdapter() {
        // Rereads the downloads and swaps in a new adapter, the same as the non-empty branch of
        // onResume.
        data=utils.getDownloads();
        adapter=new DownloadedDataAdapter(DownloadedDataActivity.this,data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads expire_date as yyyy-MM-dd and adds seven days of grace. The dialog appears only when
     * that point has passed and the device is offline. For example, an expiry ten days ago gives a
     * limit three days ago, so an offline launch shows the dialog.
     */
    private void checkUserLastOnlineStatus(){
        String expireDate=Constants.getPrefs(this).getString("expire_date","");
        try {
            DateFormat format =new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar=Calendar.getInstance();
            try {
                calendar.setTime(format.parse(expireDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.add(Calendar.DAY_OF_MONTH,7);
            if (Calendar.getInstance().after(calendar)) {
                if (!Constants.isOnline(this)) {
                    Constants.showDialog(this);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
