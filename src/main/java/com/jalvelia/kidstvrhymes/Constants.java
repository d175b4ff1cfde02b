package com.jalvelia.kidstvrhymes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData.ModelCategoryData;
import com.jalvelia.kidstvrhymes.DashBoard.Home.ModelHome;
import com.jalvelia.kidstvrhymes.DashBoard.ModelVideoData;
import com.jalvelia.kidstvrhymes.Database.DatabaseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Helpers shared by every screen: preferences, the web client, JSON parsing, time labels and the
 * small dialogs several screens show.
 */
public class Constants {

    /**
     * Where the web API answers; the stub server from stubs/ on this machine unless set otherwise.
     */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * Intent extra holding the video URLs that VideoPreLoadingService caches.
     */
    public static final String VIDEO_LIST = "video_list";

    private static final Gson gson = new Gson();

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("kids_tv_rhymes", Context.MODE_PRIVATE);
    }

    /**
     * Callbacks come back on the main thread, as the screens that receive them expect.
     */
    public static Retrofit getWebClient() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The "no internet connection" dialog; OK only closes it.
     */
    public static void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.limt_over_dialog);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.no_internet);
        Button ok = dialog.findViewById(R.id.btn_yes);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static DatabaseUtils DatabaseQuery(Context context) {
        return new DatabaseUtils(context);
    }

    public static Gson getGsonObject() {
        return gson;
    }

    public static ArrayList<ModelHome> getFeaturedData(String json) {
        return parse(json, new TypeToken<ArrayList<ModelHome>>() {
        }.getType());
    }

    /**
     * Null when the text is not a list of categories.
     */
    public static ArrayList<ModelCategoryData> getCategoryData(String json) {
        return parse(json, new TypeToken<ArrayList<ModelCategoryData>>() {
        }.getType());
    }

    public static ArrayList<ModelVideoData> getCategoryDetailData(String json) {
        return parse(json, new TypeToken<ArrayList<ModelVideoData>>() {
        }.getType());
    }

    public static ArrayList<ModelVideoData> getSearchData(String json) {
        return getCategoryDetailData(json);
    }

    private static <T> T parse(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A length in seconds as m:ss, e.g. "75" gives "1:15"; text that is not a number is shown as
     * it is.
     */
    public static String formatTime(String length) {
        try {
            long seconds = Long.parseLong(length.trim());
            return String.format("%d:%02d", seconds / 60, seconds % 60);
        } catch (NumberFormatException e) {
            return length;
        }
    }

    /**
     * Milliseconds left on the screen-time timer that TimerActivity set; zero or less means none.
     */
    public static long timeLogic(Context context) {
        SharedPreferences prefs = getPrefs(context);
        try {
            long start = Long.parseLong(prefs.getString("saved_time", "0"));
            long duration = Long.parseLong(prefs.getString("trigger_time", "0"));
            if (start == 0 || duration == 0) {
                return 0;
            }
            return start + duration - System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The countdown label, e.g. 3,723,000 ms gives "01:02:03".
     */
    public static String combinationFormatter(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Asks whether to add the video to favourites; yes adds it unless it is there already.
     */
    public static void showAddFavoriteDialog(final Activity activity, final ModelVideoData model) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.add_favorite);
        Button yes = dialog.findViewById(R.id.btn_yes);
        Button no = dialog.findViewById(R.id.btn_No);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseUtils query = DatabaseQuery(activity);
                if (query.checkInFavorites(model.video_id)) {
                    Toast.makeText(activity, "Already in favorite", Toast.LENGTH_SHORT).show();
                } else {
                    query.insertFavoriteList(model);
                    Toast.makeText(activity, "Added to favorite", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The Play Billing client; the calling activity hears of purchases.
     */
    public static BillingClient getBillingClient(Context context) {
        return BillingClient.newBuilder(context)
                .setListener((PurchasesUpdatedListener) context)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Stand-in for the analytics service, which is not rebuilt here: the event is only logged.
     */
    public static void getAnalytics(Context context, String name, String event) {
        Log.i("analytics", event + ": " + name);
    }
}
