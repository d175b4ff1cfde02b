/*
 * Fetches the category list over Retrofit and pushes it to a CategoryView, showing the loader
 * before the request and hiding it once either callback runs. The view receives data only for a
 * successful HTTP reply whose "status" field equals "true", ignoring case, and it receives the raw
 * JSON text of the "categories" array. Parse and read errors are printed, and nothing else reaches
 * the view.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category;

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

class CategoriesPresenter {
    private CategoryView view;

    CategoriesPresenter(CategoryView view) {
        this.view = view;
    }

    void loadCategories()
    {

        String token = view.getToken();
        view.showLoader();
        Service service = Constants.getWebClient().create(Service.class);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, so the view methods can touch widgets directly.
        Call<ResponseBody> call = service.getCategories(token, "nurseryrhymessongs");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                view.hideLoader();
                // A non-2xx reply only hides the loader; unlike onFailure, it shows no message.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject jb = new JSONObject(result);
                        String status = jb.optString("status");
                        if (status.equalsIgnoreCase("true")) {
                            JSONArray array = jb.optJSONArray("categories");
                            view.setAdapter(array.toString());
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                view.hideLoader();
                // Connection or conversion failures show the network_error string resource.
                view.showNetworkError(R.string.network_error);
            }
        });

    }

}
