/*
 * Sends a purchase receipt to the app's web service and reports the result back to its
 * SubscriptionView. postPayment parses the receipt and, with the stored token, calls
 * setSubscriptionApi, which queues an asynchronous Retrofit call. A "status" of "true" (in any
 * case) triggers trueResult, any other status triggers falseResult, and a network failure shows
 * the network error string. openPolicy and openTerms forward to the view.
 */
package com.jalvelia.kidstvrhymes.Subscription;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Service;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubscriptionPresenter {

    private SubscriptionView view;

    SubscriptionPresenter(SubscriptionView view) {
        this.view = view;
    }

    /**
     * A non-2xx response, or a body that cannot be read or parsed, is only logged, so the view
     * gets neither trueResult nor falseResult. The loader is hidden in every case.
     */
    private void setSubscriptionApi(String token, JSONObject receipt, String packageName, String price) {
        view.showLoader();
        Call<ResponseBody> call = Constants.getWebClient().create(Service.class).service(token,receipt, "android",packageName,price);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                SubscriptionPresenter.this.view.hideLoader();
                if (response.isSuccessful()) {
                    try {
                        String apiResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(apiResponse);
                        // optString returns "" when the field is absent, which leads to
                        // falseResult.
                        String result = jsonObject.optString("status");
                        Log.e("payment tag", result);
                        if (result.equalsIgnoreCase("true")) {
                            SubscriptionPresenter.this.view.trueResult();
                            Log.e("status", result);
                        } else {
                            Log.e("status", result);
                            SubscriptionPresenter.this.view.falseResult();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("status", "error");
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                SubscriptionPresenter.this.view.hideLoader();
                SubscriptionPresenter.this.view.showNetworkError(R.string.network_error);
            }
        });
    }

    void openPolicy() {
        view.showPolicy();
    }

    void openTerms() {
        view.showTerms();
    }

    /**
     * Throws JSONException before any request when the receipt is not valid JSON. The package name
     * and price sent are fixed values.
     */
    void postPayment(String receipt) throws JSONException {
        String token = view.getToken();
        JSONObject obj = new JSONObject(receipt);
        setSubscriptionApi(token, obj, "nurseryrhymessongs", "0.99");
    }
}
