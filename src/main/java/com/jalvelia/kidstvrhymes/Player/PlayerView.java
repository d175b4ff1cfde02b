/*
 * Defines the calls through which PlayerPresenter drives the player screen: the presenter reads
 * the token and database from the implementer and pushes loader, error, favorite and video-list
 * updates back to it.
 */
package com.jalvelia.kidstvrhymes.Player;

import androidx.annotation.StringRes;

import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;

import java.util.List;

public interface PlayerView {

    String getToken();

    void showFavoriteStatus(boolean isFavorite);

    DatabaseUtils getDatabaseReference();

    void setControlsTheme();

    void showBottomLoader();

    void hideBottomLoader();

    void showNoVideoDialog();

    void showNetworkError(@StringRes int errorMessage);

    void setVideosAdapter(List<ModelVideoData> data);

    /**
     * isPagingRequired is true only for the server-fetched category list, and model_id is empty
     * for every other source.
     */
    void setVideoData(List<ModelVideoData> data, int position, boolean isPagingRequired, String model_id, ModelVideoData model);

    void updateVideoPosition(int position);


}
