/*
 * Runs the dashboard's network and timer logic and reports results through DashBoardView. Each
 * call builds a Retrofit Service from Constants.getWebClient and parses the body into JSON by
 * hand. loginUser reports success through showFragment and then saveResponseToPrefs. The
 * activity's saveResponseToPrefs calls checkSubscription and fetchPages, so both of those run with
 * the stored token. checkRemainingTime makes no network call; it reads the remaining time from the
 * view and either starts the countdown or hides it.
 */
package com.jalvelia.kidstvrhymes.DashBoard;

import android.util.Log;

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

class DashBoardPresenter {
    /**
     * Held for the presenter's lifetime; every callback reports through it.
     */
    private DashBoardView view;

    DashBoardPresenter(DashBoardView view) {
        this.view = view;
    }

    void loginUser(String android_id, String appName) {
        view.showLoader();
        Service service = Constants.getWebClient().create(Service.class);
        // The platform argument is always "android".
        service.getAuth(android_id, appName, "android").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                view.hideLoader();
                if (response.isSuccessful()) {
                    try {
                        String res = response.body().string();
                        JSONObject object = new JSONObject(res);
                        // optString returns "" for a missing key, so missing fields are passed on
                        // as empty strings.
                        String userId = object.optString("user_id");
                        String device = object.optString("device");
                        String authToken = object.optString("auth_token");

                        // Shows Home before the credentials are saved; saving then starts the
                        // follow-up requests.
                        view.showFragment();
                        view.saveResponseToPrefs(userId, device, authToken);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response only logs: nothing is saved and no follow-up calls start.
                    Log.e("timeout","timeout");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                view.hideLoader();
                // A transport failure shows the network-error string as a toast.
                view.showNetworkError(R.string.network_error);
            }
        });
    }

    void checkRemainingTime() {
        long remainingTime = view.getRemainingTime();
        // Only a positive value starts the countdown; zero or a negative value, an expired time
        // for example, hides the timer row.
        if (remainingTime > 0) {
            view.showTimer(remainingTime);
            view.showTimerView();
        } else {
            view.hideTimerView();
        }
    }

    void fetchPages() {
        String auth = view.getAuth();
        String appName = "nurseryrhymessongs";
        Service service = Constants.getWebClient().create(Service.class);
        service.getPages(auth, appName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String data = response.body().string();
                        JSONObject object = new JSONObject(data);
                        String status = object.optString("status");
                        // Compared as exact text, so a JSON boolean true works too, because
                        // optString turns it into "true".
                        if (status.equals("true")){
                            JSONArray mArr = object.optJSONArray("data");
                            // Positions 1, 2 and 3 in the data array are read as terms, help and
                            // policy; position 0 is not read.
                            String terms_title = mArr.optJSONObject(1).optString("title");
                            String terms_page = mArr.optJSONObject(1).optString("page_url");

                            String help_title = mArr.optJSONObject(2).optString("title");
                            String help_page = mArr.optJSONObject(2).optString("page_url");

                            String policy_title = mArr.optJSONObject(3).optString("title");
                            String policy_page = mArr.optJSONObject(3).optString("page_url");

                            // Each page is saved by its own apply on the view, in help, policy,
                            // terms order.
                            view.saveHelpPage(help_title,help_page);
                            view.savePolicyPage(policy_title,policy_page);
                            view.saveTermsPage(terms_title,terms_page);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });

    }

    void checkSubscription() {
        view.showLoader();
        Service service = Constants.getWebClient().create(Service.class);
        String auth = view.getAuth();
        String appName = "nurseryrhymessongs";
        String type = "android";
        // The auth value is read from preferences when this request is built.
        service.check_subscription(auth, appName, type).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                view.hideLoader();
                if (response.isSuccessful()) {
                    try {
                        String res = response.body().string();
                        JSONObject mObj = new JSONObject(res);
                        String status = mObj.optString("status");
                        // Only "false", in any case, marks the user unpaid. Any other status,
                        // including an empty one, counts as paid and stores expired_date.
                        if (status.equalsIgnoreCase("false")) {
                            view.setUserUnpaid();
                            Log.e("dashboard",status);
                        } else {
                            Log.e("dashboard",status);
                            String expiredDate = mObj.optString("expired_date");
                            view.saveExpDateToPrefs(expiredDate);
                        }
                    } catch (IOException | JSONException ie) {
                        ie.printStackTrace();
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
}
