/*
 * Fetches one page of a category's videos for a CategoryDataView and reports the outcome back to
 * it. loadCategory reads the category id and name from the launching Intent and starts an
 * asynchronous Retrofit call. The loader flag picks the centre or the bottom progress indicator,
 * which is shown before the call and hidden in both callbacks before the result is handled. A
 * successful body either becomes the "data" array, passed on as a JSON string, or leads to the
 * no-data message. handleRemainingTime separately shows or hides the timer.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData;

import android.content.Intent;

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

class CategoryDataPresenter {

    private CategoryDataView view;

    CategoryDataPresenter(CategoryDataView view) {
        this.view = view;
    }

    /**
     * A loader of 1 means the centre loader and any other value the bottom one; the same value
     * picks which loader to hide when the call finishes.
     */
    private void categoryDetailWebService(String token, String category_id, String appCode, String limit, int page, final int loader){



        if (loader==1){

            view.showCenterLoader();

        }
        else {

            view.showBottomLoader();
        }

        Service service = Constants.getWebClient().create(Service.class);
        Call<ResponseBody> call = service.getCategoryVideos(token,category_id,appCode,limit,page);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (loader==1){

                    view.hideCenterLoader();
                }
                else {
                    view.hideBottomLoader();
                }


                // An unsuccessful HTTP response hides the loader and shows the network error.
                if (response.isSuccessful()){

                    try {

                        // string() consumes the response body, which can't be read a second time,
                        // so this local string is the only copy.
                        String body = response.body().string();

                        if (body.isEmpty()){

                            view.showNoDataMsg();

                        }else {

                            JSONObject object = new JSONObject(body);
                            JSONArray jsonArray;

                            // optString returns an empty string when status is missing, so only a
                            // status that reads as "true" (as a string or a boolean) counts as
                            // success.
                            if (object.optString("status").equals("true")){

                                // Throws a JSONException, shown as the network error, when
                                // status is true but "data" is missing or isn't an array.
                                jsonArray = object.getJSONArray("data");
                                view.setCategoryDetail(jsonArray.toString());

                            }else {

                                view.showNoDataMsg();
                            }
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

                if (loader==1){

                    view.hideCenterLoader();
                }
                else {
                    view.hideBottomLoader();
                }
                view.showNetworkError(R.string.network_error);

            }
        });
    }

    void loadCategory(int page, int loader, final Intent intent){

        String token = view.getToken();
        String cat_id = intent.getStringExtra("category_id");

        // Each request asks for 20 items of the given page and sends a fixed app code.
        categoryDetailWebService(token,cat_id, "nurseryrhymessongs", "20", page,loader);

        String category= intent.getStringExtra("category_name");
        view.setTitle(category,cat_id);
    }

    public void handleRemainingTime(){

        long currentRemainingTime = view.getRemainingTime();

        // Zero or a negative time hides the timer; a value of 30000, for example, shows the timer
        // view with that value.
        if (currentRemainingTime >  0){

            view.showTimer(currentRemainingTime);
            view.showTimerView();
        }else {

            view.hideTimerView();
        }


    }
}
