/*
 * Contract DataPresenter uses to drive the playlist contents screen: display setters, visibility
 * toggles, and two data sources, the database helper and the remaining time in milliseconds.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListData;

import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;

import java.util.List;

public interface PlayListDataView {

    void setPlayListTitle(String title);

    void setVideosList(List<ModelVideoData> list);

    void showNoDataView();

    void hideNoDataView();

    void showTimerView();

    void hideTimerView();

    void showTimer(long timeLeft);

    DatabaseUtils getDatabaseInstance();

    long getRemainingTime();
}
