/*
 * Runs the main dashboard screen. It swaps tab fragments into R.id.frameLayout and stores the
 * results of the presenter's network calls in shared preferences. onCreate builds the presenter
 * and logs in with the device's ANDROID_ID. The login callback shows Home, checking the lock
 * first, and then saveResponseToPrefs stores the token before it triggers the subscription check
 * and the page fetch. The `selected` field holds the current tab across lifecycle callbacks, so
 * checkSelected and showFragment can restore the search bar's visibility. When the stored
 * voice_type is empty, each tab tap plays a spoken prompt. A countdown timer is restarted on every
 * resume and cancelled on pause.
 */
package com.jalvelia.kidstvrhymes.DashBoard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.DashBoard.Category.CategoriesFragment;
import com.jalvelia.kidstvrhymes.DashBoard.Download.DownloadFragment;
import com.jalvelia.kidstvrhymes.DashBoard.Home.HomeFragment;
import com.jalvelia.kidstvrhymes.DashBoard.Menu.MenuFragment;
import com.jalvelia.kidstvrhymes.DashBoard.PlayList.PlayListActivity;
import com.jalvelia.kidstvrhymes.LockActivity;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Search.SearchDialogActivity;

public class DashBoardActivity extends AppCompatActivity implements DashBoardView {
    /**
     * Created in onCreate before login, and later used by onResume and saveResponseToPrefs, so it
     * must exist before either of those runs.
     */
    DashBoardPresenter mPresenter;
    MediaPlayer player;
    /**
     * Set by showTimer on each resume; onPause cancels the instance it holds at that moment.
     */
    CountDownTimer timer;
    /**
     * Re-read from the fragment manager on each showFragment call, so it reflects the frame before
     * any replace.
     */
    Fragment currentFragment;
    String mApiKey = "YOUR_API_KEY";

    /**
     * selected holds one of "Home", "Download", "Playlist" or "Menu" and is matched with
     * contains(). voiceType is re-read in onStart and onResume; an empty value turns on the spoken
     * prompts.
     */
    private String selected = "Home", Tag = "tagError", voiceType;

    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.downloads)
    ImageView downloads;
    @BindView(R.id.playlist)
    ImageView playlist;
    @BindView(R.id.fav)
    ImageView fav;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.actionBtn)
    AppCompatImageView actionBtn;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.timeView)
    LinearLayout timerView;
    @BindView(R.id.time)
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows a dialog when offline; creation and the login call still go ahead.
        checkInternetConnection();
        Constants.getPrefs(this).edit().putString("from_menu", "").apply();
        setContentView(R.layout.activity_dashboard);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);

        mPresenter = new DashBoardPresenter(this);

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The response reaches showFragment() and then saveResponseToPrefs asynchronously, on the
        // main thread.
        mPresenter.loginUser(android_id,"nurseryrhymessongs");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same cached keys as the exit dialog's yes button, so they are also reset when
        // the activity is destroyed some other way.
        Constants.getPrefs(this).edit().putString("category_data", "").apply();
        Constants.getPrefs(this).edit().putString("featuredata", "").apply();
        Constants.getPrefs(this).edit().putString("download_data","").apply();
        Constants.getPrefs(this).edit().putString("delete_video","false").apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listeners read the voiceType field at click time, so a later change stored by
        // onResume is picked up without re-registering them.
        voiceType = Constants.getPrefs(this).getString("voice_type", "");

        // Listeners are set in onStart, so they are attached again each time the activity becomes
        // visible; each call replaces the previous listener.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setVisibility(View.VISIBLE);
                selected = "Home";
                showFragment(new HomeFragment(), selected);
                if (voiceType.equals("")) {
                    playMedia(R.raw.female_home);
                }

            }
        });

        downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setVisibility(View.GONE);
                selected = "Download";
                showFragment(new DownloadFragment(), selected);
                if (voiceType.equals("")) {
                    playMedia(R.raw.female_downloads);
                }
            }
        });

        playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setVisibility(View.VISIBLE);
                selected = "Playlist";
                // Unlike Home and Downloads, Playlist starts its prompt before the fragment swap.
                if (voiceType.equals("")) {
                    playMedia(R.raw.female_playlist);
                }
                // PlayListActivity is passed where a Fragment is required, so it is hosted in the
                // frame like the other tabs.
                showFragment(new PlayListActivity(), selected);
            }
        });

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu plays no prompt.
                search.setVisibility(View.VISIBLE);
                selected = "Menu";
                showFragment(new MenuFragment(), selected);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        voiceType = Constants.getPrefs(this).getString("voice_type", "");
        // Restores the search bar's visibility for the remembered tab, since the fragment itself
        // is kept.
        checkSelected(selected);
        mPresenter.checkRemainingTime();
        // On first launch the token is still empty here, so the subscription check waits for
        // saveResponseToPrefs.
        if (!Constants.getPrefs(this).getString("token", "").isEmpty()) {
            mPresenter.checkSubscription();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // checkRemainingTime starts the countdown again on resume.
        if (timer != null) {
            timer.cancel();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The "category" marker is consumed once: it is reset to empty, so the next restart takes
        // the else path.
        if (Constants.getPrefs(this).getString("intent_type", "").equalsIgnoreCase("category")) {
            checkSelected(selected);
            Constants.getPrefs(this).edit().putString("intent_type", "").apply();
        } else {
            checkSelected(selected);
            // showFragment skips the replace when Home is already shown and Home is selected;
            // otherwise each call below replaces the frame again.
            showFragment(new HomeFragment(), selected);
            String lock_status = Constants.getPrefs(DashBoardActivity.this).getString("lock", "");
            try {
                if (lock_status.equalsIgnoreCase("yes")) {
                    showFragment(new HomeFragment(), selected);
                    Intent mIntent = new Intent(DashBoardActivity.this, LockActivity.class);
                    // SINGLE_TOP reuses LockActivity if it is already on top instead of stacking a
                    // second copy.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mIntent);
                } else {
                    showFragment(new HomeFragment(), selected);
                }
            } catch (NullPointerException ne) {
                ne.printStackTrace();
                showFragment(new HomeFragment(), selected);
            }
        }
    }

    private void checkInternetConnection() {
        if (!Constants.isOnline(this)) {
            Constants.showDialog(this);
        }
    }

    /**
     * Changes only the search bar's visibility: Download hides it, the other known tabs show it,
     * and any other string leaves it as it is.
     */
    private void checkSelected(String selected) {
        if (selected.contains("Home")) {
            search.setVisibility(View.VISIBLE);
        } else if (selected.contains("Download")) {
            search.setVisibility(View.GONE);
        } else if (selected.contains("Playlist") || selected.contains("Menu")) {
            search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the presenter once login succeeds. When the lock preference is "yes", ignoring
     * case, Home is shown under LockActivity; otherwise Home is shown alone.
     */
    @Override
    public void showFragment() {
        String lock_status = Constants.getPrefs(DashBoardActivity.this).getString("lock", "");
        try {
            if (lock_status.equalsIgnoreCase("yes")) {
                showFragment(new HomeFragment(), selected);
                Intent mIntent = new Intent(DashBoardActivity.this, LockActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mIntent);
            } else {
                showFragment(new HomeFragment(), selected);
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            showFragment(new HomeFragment(), selected);
        }
    }

    @Override
    public void saveResponseToPrefs(String userId, String device, String authToken) {
        Constants.getPrefs(DashBoardActivity.this)
                .edit()
                .putString("token", authToken)
                .putString("device_id", device)
                .putString("user_id", userId)
                .apply();
        mPresenter.checkSubscription();
        mPresenter.fetchPages();
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void showNetworkError(int message) {
        // message is a string resource id, resolved here with getString.
        Toast.makeText(DashBoardActivity.this, getString(message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getAuth() {
        SharedPreferences preferences = Constants.getPrefs(DashBoardActivity.this);
        // Returns "" until login has stored a token; onResume tests for that value.
        return preferences.getString("token", "");
    }

    @Override
    public void saveExpDateToPrefs(String expiredDate) {
        SharedPreferences preferences = Constants.getPrefs(DashBoardActivity.this);
        // Paid state is stored as the string "true" or "false", not as a boolean.
        preferences.edit().putString("paidUser", "true").apply();
        preferences.edit().putString("expire_date", expiredDate).apply();
    }

    @Override
    public void setUserUnpaid() {
        SharedPreferences preferences = Constants.getPrefs(DashBoardActivity.this);
        preferences.edit().putString("paidUser", "false").apply();
    }

    @Override
    public void saveTermsPage(String terms_title, String terms_page) {
        SharedPreferences sp = Constants.getPrefs(DashBoardActivity.this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("title_terms", terms_title);
        editor.putString("url_terms", terms_page);
        editor.apply();
    }

    @Override
    public void saveHelpPage(String help_title, String help_page) {
        SharedPreferences sp = Constants.getPrefs(DashBoardActivity.this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("title_help", help_title);
        editor.putString("url_help", help_page);
        editor.apply();
    }

    @Override
    public void savePolicyPage(String policy_title, String policy_page) {
        SharedPreferences sp = Constants.getPrefs(DashBoardActivity.this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("title_policy", policy_title);
        editor.putString("url_policy", policy_page);
        editor.apply();
    }

    @Override
    public void saveInfoPage(String info_title, String info_page) {
        SharedPreferences sp = Constants.getPrefs(DashBoardActivity.this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("title_info", info_title);
        editor.putString("url_info", info_page);
        editor.apply();
    }

    @Override
    public void showTimerView() {
        timerView.setVisibility(View.VISIBLE);
    }

    @Override
    public long getRemainingTime() {
        // The presenter starts the countdown only when this value is above zero.
        return Constants.timeLogic(this);
    }

    @Override
    public void showTimer(long remainingTime) {
        // Ticks every 1000 ms. For example, 90000 ms gives about 90 ticks, and each tick shows the
        // milliseconds still left.
        timer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millis) {
                //1 minute = 60000 milliseconds
                mTime.setText(Constants.combinationFormatter(millis));
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the timer row is hidden.
                hideTimerView();
            }
        };
        timer.start();
    }

    @Override
    public void hideTimerView() {
        timerView.setVisibility(View.INVISIBLE);
    }

    private void playMedia(int res_id) {
        // Assigns a new MediaPlayer per prompt, released when the prompt ends; create returns
        // null when the resource cannot be played, hence the check.
        player = MediaPlayer.create(this, res_id);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    private void showFragment(Fragment fragment, String selected) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Fetched before any replace so the requested tab can be compared with what is showing.
        currentFragment = fm.findFragmentById(R.id.frameLayout);
        // Same-tab case: if the frame already holds the matching type, only the search bar is
        // adjusted and no transaction is committed. Tapping Home while Home is shown, for example,
        // keeps the existing instance.
        if (selected.contains("Home")&&currentFragment instanceof HomeFragment){
            Log.e("Home","Home");
            search.setVisibility(View.VISIBLE);
        } else if (selected.contains("Download")&&currentFragment instanceof DownloadFragment){
            search.setVisibility(View.GONE);
        } else if (selected.contains("Playlist")&&currentFragment instanceof PlayListActivity) {
            search.setVisibility(View.VISIBLE);
        } else if (selected.contains("Category")&&currentFragment instanceof CategoriesFragment) {
            search.setVisibility(View.VISIBLE);
        } else if (selected.contains("Menu")&&currentFragment instanceof MenuFragment) {
            search.setVisibility(View.VISIBLE);
        } else {
            ft.replace(R.id.frameLayout, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Allowing state loss lets this run from the login callback even after the activity
            // state has been saved; a replace done then may not be restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press never calls super: with any other fragment it does nothing; the listed tabs,
        // or no tab yet, ask before exiting.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frameLayout);

        if (f == null) {
            showExitDialog(this);
        }

        if (f instanceof HomeFragment) {
            showExitDialog(this);
        }

        if (f instanceof DownloadFragment) {
            showExitDialog(this);
        }

        if (f instanceof CategoriesFragment) {
            showExitDialog(this);
        }

        if (f instanceof MenuFragment) {
            showExitDialog(this);
        }

        if (f instanceof PlayListActivity) {
            showExitDialog(this);
        }
    }

    /**
     * Builds a modal yes/no dialog. Yes clears the cached preference keys and finishes the
     * activity; No only dismisses the dialog.
     */
    public void showExitDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside touch cannot close it; one of the buttons must be
        // pressed.
        dialog.setCancelable(false);
        // A transparent window background lets the exit_dialog layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);

        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.leaving_soon);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_No);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress overlay stays visible until finish() takes the screen down.
                progressbar.setVisibility(View.VISIBLE);
                dialog.dismiss();
                // These four keys are the same ones onDestroy clears.
                Constants.getPrefs(DashBoardActivity.this).edit().putString("category_data", "").apply();
                Constants.getPrefs(DashBoardActivity.this).edit().putString("featuredata", "").apply();
                Constants.getPrefs(DashBoardActivity.this).edit().putString("delete_video","false").apply();
                Constants.getPrefs(DashBoardActivity.this).edit().putString("download_data","").apply();
                DashBoardActivity.this.finish();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void runAdvertisement() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void showDialogFav() {
        final Dialog dialog = new Dialog(DashBoardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.limt_over_dialog);

        TextView message = dialog.findViewById(R.id.message);
        message.setText(R.string.no_fav_video);
        Button btn_ok = dialog.findViewById(R.id.btn_yes);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                checkSelected(selected);
            }
        });

        dialog.show();
    }

    /**
     * Wired through the generated binding with a debouncing click listener. The prompt plays only
     * when voiceType is empty, and SearchDialogActivity opens single-top either way.
     */
    @OnClick(R.id.search)
    void showSearchDialog() {
        if (voiceType.equals("")){
            playMedia(R.raw.female_search);
        }
        Intent mIntent = new Intent(DashBoardActivity.this, SearchDialogActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
    }
}
