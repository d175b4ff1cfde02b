/*
 * Drives the downloads screen through `DownloadedDataView`. `displayDownloads` shows the loader,
 * then either sets the list adapter and hides the empty state or shows the empty state, then hides
 * the loader. `handleRemainingTime` shows the countdown only for a positive remaining time; zero
 * or negative hides it.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadedData;

import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;

class DownloadedDataPresenter {

    private DownloadedDataView view;

    DownloadedDataPresenter(DownloadedDataView view) {
        this.view = view;
    }

    void displayDownloads(DatabaseUtils utils) {
        view.showLoader();

        if (utils.getDownloads().size() > 0) {
            view.setVideosAdapter();
            view.hideNoVideos();
        } else {
            view.showNoVideos();
        }

        view.hideLoader();
    }

    public void handleRemainingTime() {
        long remainingTime = view.getRemainingTime();
        if(remainingTime > 0) {
            view.showTimer(remainingTime);
            view.showTimerView();
        } else {
            view.hideTimerView();
        }
    }
}
