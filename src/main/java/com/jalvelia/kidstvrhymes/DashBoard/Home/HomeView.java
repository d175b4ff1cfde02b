/*
 * Callbacks the presenter uses to drive the home screen: loader, error toast, token, received
 * sections and cached sections.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Home;

import androidx.annotation.StringRes;

import java.util.ArrayList;

public interface HomeView {

    void showLoader();

    void hideLoader();

    void showNetworkError(@StringRes int messageID);

    String getToken();

    void setAdapter(ArrayList<ModelHome> data);

    // this function retrieves the saved feature data
    ArrayList<ModelHome> getFeatureDataFromPrefs();
}
