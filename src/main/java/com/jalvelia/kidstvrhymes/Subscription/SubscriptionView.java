/*
 * Callbacks through which SubscriptionPresenter gets the token and reports loading, errors, page
 * requests and the payment verdict.
 */
package com.jalvelia.kidstvrhymes.Subscription;

import androidx.annotation.StringRes;

public interface SubscriptionView {
    void falseResult();

    String getToken();

    void hideLoader();

    void showLoader();

    void showNetworkError(@StringRes int messageId);

    void showPolicy();

    void showTerms();

    void trueResult();
}
