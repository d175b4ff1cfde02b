/*
 * Callbacks that CategoriesPresenter uses to show loading, report errors, read the token and
 * deliver category JSON.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category;

import androidx.annotation.StringRes;

public interface CategoryView {
    void showLoader();

    void hideLoader();

    void showNetworkError(@StringRes int message);

    String getToken();

    void setAdapter(String result);
}
