/*
 * Fetches the playlists returned by DatabaseUtils.getPlayLists and hands them straight to the
 * view, synchronously on the caller's thread. loadData is the only entry point, and the presenter
 * keeps no other state.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog;

import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;

import java.util.List;

class PlayListDataDialogPresenter {
    private PlaylistDataDialogView view;

    PlayListDataDialogPresenter(PlayListDataDialog playListDataDialog) {
        this.view = playListDataDialog;
    }

    private List<ModelPlayList> getData(DatabaseUtils mUtils) {
        return mUtils.getPlayLists();
    }

    private void getAdapterData(DatabaseUtils mUtils) {
        view.setPlayList(getData(mUtils));
    }

    void loadData(DatabaseUtils mUtils) {
        getAdapterData(mUtils);
    }
}
