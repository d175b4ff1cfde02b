/*
 * Display contract for a screen listing playlists: fill the list and toggle its empty view.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList;

import java.util.List;

public interface PlaylistView {

    void setPlayList(List<ModelPlayList> list);

    void showNoDataView();

    void hideNoDataView();
}
