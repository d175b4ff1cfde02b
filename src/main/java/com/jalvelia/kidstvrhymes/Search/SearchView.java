/*
 * Screen-side contract for search: supplies the token and remaining time, and shows results,
 * no-data text, errors, two loaders and a timer.
 */
package com.jalvelia.kidstvrhymes.Search;

import androidx.annotation.StringRes;

public interface SearchView {

    long getRemainingTime();

    void showSearchResultScreen(String jsonArray);

    void showNetworkError(@StringRes int msg);

    String getToken();

    void showNoData(String message);

    void showCenterLoader();

    void hideCenterLoader();

    void showBottomLoader();

    void hideBottomLoader();

    void showLoader();

    void hideLoader();

    void showTimer(long remainingTime);

    void hideTimerView();

    void showTimerView();
}
