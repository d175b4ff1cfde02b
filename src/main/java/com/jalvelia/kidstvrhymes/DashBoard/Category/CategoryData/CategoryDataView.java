/*
 * Lists what the category screen must give its presenter: loaders, title, video data as a JSON
 * array string, messages, the request token and the timer display.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData;

import androidx.annotation.StringRes;

public interface CategoryDataView {

    void setTitle(String category_name,String category_id);

    void showBottomLoader();

    void setCategoryDetail(String body);

    void hideBottomLoader();

    void showCenterLoader();

    void showNoDataMsg();

    void hideCenterLoader();

    void showNetworkError(@StringRes int network_error);

    String getToken();

    long getRemainingTime();

    void showTimer(long remainingTime);

    void showTimerView();

    void hideTimerView();

}
