/*
 * Screen-side contract for settings: supplies the auth token and shows each option's screen, the
 * loader, errors and the subscription outcome.
 */
package com.jalvelia.kidstvrhymes.Settings;

import androidx.annotation.StringRes;

public interface SettingsView {

    String getAuth();

    void falseResult();

    void trueResult();

    void restorePurchase();

    void showFeedBackDialog();

    void showTimePickerDialog();

    void showRateAppDialog();

    void showVoiceDialog();

    void showShareDialog();

    void showNetworkError(@StringRes int msg);

    void showLoader();

    void hideLoader();
}
