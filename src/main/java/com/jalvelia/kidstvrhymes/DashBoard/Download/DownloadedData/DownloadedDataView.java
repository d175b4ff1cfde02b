/*
 * Screen actions the presenter calls: the loader, the empty state, the list adapter and the
 * countdown timer.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

public interface DownloadedDataView {

    long getRemainingTime();

    void showTimer(long remainingTime);

    void showLoader();

    void hideLoader();

    void showNoVideos();

    void hideNoVideos();

    void setVideosAdapter();

    void showTimerView();

    void hideTimerView();
}
