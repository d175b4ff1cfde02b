/*
 * Passes settings-screen taps straight back to the view and runs the subscription check against
 * the web service. verifySubscription turns the receipt text into JSON, or an empty object when
 * there is none. setSubscriptionApi posts it with the auth token, the platform "android", a fixed
 * app identity and a fixed price. The loader is shown before the call and hidden in both
 * callbacks. A status of true in any case becomes trueResult, anything else falseResult, and a
 * transport failure a network error message.
 */
package com.jalvelia.kidstvrhymes.Settings;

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

class SettingPresenter {

    private SettingsView view;

    SettingPresenter(SettingsView view) {
        this.view = view;
    }

    /**
     * Returns at once; the view methods are called later from the Retrofit callback.
     */
    private void setSubscriptionApi(String authorization, JSONObject jsonObject, String app_identity, String price) {
        view.showLoader();
        Service service = Constants.getWebClient().create(Service.class);
        Call<ResponseBody> call = service.service(authorization, jsonObject, "android", app_identity, price);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                view.hideLoader();
                if (response.isSuccessful()) {
                    try {
                        String responseJson = response.body().string();
                        JSONObject object = new JSONObject(responseJson);
                        // A missing status reads as "" and so counts as false.
                        String status = object.optString("status");

                        Log.e("payment tag", status);
                        if (status.equalsIgnoreCase("true")) {
                            view.trueResult();
                            Log.e("status", status);
                        } else {
                            Log.e("status", status);
                            view.falseResult();
                        }


                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                view.hideLoader();
                view.showNetworkError(R.string.network_error);
            }
        });
    }

    void restorePurchase() {
        view.restorePurchase();
    }

    void feedBack() {
        view.showFeedBackDialog();
    }

    void rateApp() {
        view.showRateAppDialog();
    }

    void share() {
        view.showShareDialog();
    }

    void timePicker(){
        view.showTimePickerDialog();
    }

    void voice(){
        view.showVoiceDialog();
    }

   /**
    * Throws JSONException for a malformed receipt before any loader is shown or request is made. A
    * null receipt is still sent, as {}, so the server's reply decides the outcome either way.
    */
   void verifySubscription(String jsonReceipt) throws JSONException {
       JSONObject jsonObject = null;
       if (jsonReceipt!=null) {
           jsonObject = new JSONObject(jsonReceipt);
       }else{
           jsonObject = new JSONObject();
       }
       setSubscriptionApi(view.getAuth(), jsonObject, "nurseryrhymessongs", "0.99");
    }
}
