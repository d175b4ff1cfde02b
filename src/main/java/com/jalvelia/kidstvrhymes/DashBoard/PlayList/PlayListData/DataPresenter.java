/*
 * Presenter for the playlist contents screen: it pulls data from the PlayListDataView it is given
 * and pushes display calls back to it. loadPlayList reads the playlist model from the intent, sets
 * the title, and loads that playlist's videos from the database the view supplies, then shows
 * either the list or the no-data view.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData;

import android.content.Intent;

import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;

import java.util.List;

class DataPresenter {
    private PlayListDataView view;

    DataPresenter(PlayListDataView view) {
        this.view = view;
    }

    void loadPlayList(Intent intent) {
        // Requires a "model" extra; without it model is null and reading its title throws.
        ModelPlayList model = intent.getParcelableExtra("model");
        view.setPlayListTitle(model.title);
        List<ModelVideoData> videos = getVideos(model.id);
        if (videos.size() > 0) {
            view.setVideosList(videos);
            view.hideNoDataView();
        } else {
            view.showNoDataView();
        }
    }

    private List<ModelVideoData> getVideos(String id) {
        DatabaseUtils database = view.getDatabaseInstance();
        return database.getPlayListData(id);
    }

    /**
     * A remaining time of zero or less hides the timer instead of starting a countdown.
     */
    public void handleRemainingTime(){
        long remainingTime=view.getRemainingTime();
        if (remainingTime>0){
            view.showTimer(remainingTime);
            view.showTimerView();
        }else{
            view.hideTimerView();
        }
    }
}
