package com.jalvelia.kidstvrhymes.DashBoard.Home;

import androidx.annotation.NonNull;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Service;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the home data for HomeView and passes results or errors back to it.
 */
class HomePresenter {
    private HomeView view;

    HomePresenter(HomeView view) {
        this.view = view;
    }


    // service call for the default category
    private void featureVideoService(String token, String categories) {
        view.showLoader();
        Service service = Constants.getWebClient().create(Service.class);
        service.getFeatureVideos(token, categories).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The loader is hidden before parsing; a bad or unsuccessful response shows the
                // network error.
                view.hideLoader();
                if (response.isSuccessful()) {
                    try {
                        String content = response.body().string();
                        JSONObject jsonObject = new JSONObject(content);
                        String status = jsonObject.optString("status");
                        // Only a "status" of "true" in any letter case fills the lists; any other
                        // value is ignored without notice.
                        if (status.equalsIgnoreCase("true")) {
                            // getJSONArray throws a JSONException if "data" is missing or not an
                            // array.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            view.setAdapter(getData(jsonArray));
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
                view.hideLoader();
                view.showNetworkError(R.string.network_error);
            }
        });
    }


    // get feature videos data and returns to the parent function
    private ArrayList<ModelHome> getData(JSONArray jsonArray) throws JSONException {
        return Constants.getFeaturedData(jsonArray.toString());
    }


    void loadData() {
        // The cached list is read but its result is not used; the screen is filled only by the
        // network call.
        view.getFeatureDataFromPrefs();
        // call the service and retrieve the data from the API
        featureVideoService(view.getToken(), "nurseryrhymessongs");
    }
}
