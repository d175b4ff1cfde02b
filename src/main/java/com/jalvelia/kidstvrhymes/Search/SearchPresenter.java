/*
 * Runs the search request for the search screen and reports each outcome back through SearchView.
 * search fills in the token from the view, a fixed app code and a page size of 20.
 * searchWebService then shows one of two loaders and sends the call asynchronously. In the
 * callback it hides that same loader before handing the view the data array, the no-result
 * keywords or a network error string. The callbacks run after the method has returned, so the view
 * must still accept UI calls at that point.
 */
package com.jalvelia.kidstvrhymes.Search;

import androidx.annotation.NonNull;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchPresenter {

    /**
     * The screen this presenter drives; every result and loader change goes through it.
     */
    private SearchView view;

    SearchPresenter(SearchActivity view) {
        this.view = view;
    }

    /**
     * loader picks the spinner: 1 means the centre loader and any other value the bottom one. The
     * callback captures the same value so the matching spinner is hidden. For example, search(20,
     * 2, q) shows the bottom loader and asks for 20 results starting at offset 20.
     */
    private void searchWebService(String token, String keyword, String appCode, String limit, final int offset, final int loader) {
        if (loader == 1) {
            view.showCenterLoader();
        } else {
            view.showBottomLoader();
        }
        Service service = Constants.getWebClient().create(Service.class);
        Call<ResponseBody> call = service.getSearchResult(token, keyword, appCode, limit, offset);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (loader == 1) {
                    view.hideCenterLoader();
                } else {
                    view.hideBottomLoader();
                }

                if (response.isSuccessful()) {
                    try {
                        String responseJson = response.body().string();
                        JSONObject object = new JSONObject(responseJson);
                        String status = object.optString("status");
                        // A missing status reads as an empty string, so it falls to the no-data
                        // branch, as does any value other than true in any letter case.
                        if (status.equalsIgnoreCase("true")) {
                            JSONArray array = object.getJSONArray("data");
                            // The array reaches the view as its JSON text, leaving parsing to the
                            // view.
                            view.showSearchResultScreen(array.toString());

                        } else {
                            String keywords = object.optString("keywords");
                            view.showNoData(keywords);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        view.showNetworkError(R.string.network_error);
                    }
                } else {
                    view.showNetworkError(R.string.network_error);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (loader == 1) {
                    view.hideCenterLoader();
                } else {
                    view.hideBottomLoader();
                }
                // Any transport failure, such as no connection, ends in this one message.
                view.showNetworkError(R.string.network_error);
            }
        });
    }

    void search(int offset, int loader, String query) {
        // The query is the keyword of the service call; the app code is fixed and the limit is
        // always the string "20".
        searchWebService(view.getToken(), query, "nurseryrhymessongs", "20", offset, loader);
    }

    /**
     * Passes the remaining milliseconds to the timer and shows it when they are above zero; zero
     * or a negative value hides it.
     */
    public void handleRemainingTime() {
        long remainingMills = view.getRemainingTime();
        if(remainingMills>0){
            // show timer view
            view.showTimer(remainingMills);
            view.showTimerView();
        }else{
            view.hideTimerView();
        }
    }
}
