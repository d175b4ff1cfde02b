/*
 * Lists what the presenter needs from the activity: store login, subscription and page data, show
 * the loader, timer and errors, and supply the auth token and remaining time.
 */
package com.jalvelia.kidstvrhymes.DashBoard;

import androidx.annotation.StringRes;

interface DashBoardView {
    void saveResponseToPrefs(String userId, String device, String authToken);
    void showFragment();
    void showLoader();
    void hideLoader();
    void showNetworkError(@StringRes int message);
    String getAuth();
    void saveExpDateToPrefs(String expiredDate);
    void setUserUnpaid();
    void saveTermsPage(String terms_title, String terms_page);
    void saveHelpPage(String help_title, String help_page);
    void savePolicyPage(String policy_title, String policy_page);
    void saveInfoPage(String info_title, String info_page);
    void showTimerView();
    void hideTimerView();
    /**
     * A positive value starts the countdown; otherwise the timer row is hidden.
     */
    long getRemainingTime();
    void showTimer(long remainingTime);
}
