/*
 * Callback through which the presenter delivers the loaded playlists to the screen.
 */
package com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlaylistDataDialog;

import com.jalvelia.kidstvrhymes.DashBoard.PlayList.ModelPlayList;

import java.util.List;

public interface
PlaylistDataDialogView {
    void setPlayList(List<ModelPlayList> data);
}
