/*
 * Settings screen that turns taps on its option rows into a short animation followed by
 * navigation, and runs the restore-purchase check. Each tap passes through SettingPresenter, which
 * calls back into a show method here. Most of those play a Tada animation on the tapped row and
 * start the next screen, the mail app or the share chooser when it ends. Restoring sets up in-app
 * billing, queries the inventory for the 1month product and hands its receipt, or null, to the
 * presenter. The server reply comes back as trueResult or falseResult, which store paidUser in
 * shared preferences and show a dialog.
 */
package com.jalvelia.kidstvrhymes.Settings;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.PagesActivity;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.Settings.Timer.TimerActivity;
import com.jalvelia.kidstvrhymes.Settings.Voice.VoiceActivity;
import com.jalvelia.kidstvrhymes.utils.billing.IabBroadcastReceiver;
import com.jalvelia.kidstvrhymes.utils.billing.IabHelper;
import com.jalvelia.kidstvrhymes.utils.billing.IabResult;
import com.jalvelia.kidstvrhymes.utils.billing.Inventory;
import com.jalvelia.kidstvrhymes.utils.billing.Purchase;

import org.json.JSONException;

public class SettingActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener, SettingsView {

    /**
     * Log tag for the billing messages.
     */
    private String TAG = "payment tag";
    SettingPresenter mPresenter;
    /**
     * Replaced on every restore; the setup and inventory callbacks read this field rather than a
     * captured copy.
     */
    private IabHelper mHelper;
    /**
     * Created and registered only after billing setup succeeds, so that later purchase updates
     * reach receivedBroadcast.
     */
    private IabBroadcastReceiver mBroadcastReceiver;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.timer)
    RelativeLayout timer;
    @BindView(R.id.restore)
    RelativeLayout restore;
    @BindView(R.id.rate)
    RelativeLayout rate;
    @BindView(R.id.voice)
    RelativeLayout voice;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Product id looked up in the queried inventory; its purchase, if any, supplies the receipt.
     */
    String InAppID = "1month";

    /**
     * Cancel has a handler but no bound field, and it simply acts as the back button.
     */
    @OnClick(R.id.cancel)
    void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.feedback)
    void onFeedBackClick() {
        mPresenter.feedBack();
    }

    @OnClick(R.id.rate)
    void onRateClick() {
        mPresenter.rateApp();
    }

    @OnClick(R.id.share)
    void onShareClick() {
        mPresenter.share();
    }


    /**
     * Routed back to restorePurchase in this class through the presenter, which animates the row
     * and then starts billing setup.
     */
    @OnClick(R.id.restore)
    void onRestoreClick() {
        mPresenter.restorePurchase();
    }


    @OnClick(R.id.timer)
    void onTimerClick() {
        // Leads to showTimePickerDialog, which opens the timer screen rather than a dialog.
        mPresenter.timePicker();
    }

    @OnClick(R.id.voice)
    void onVoiceClick() {
        mPresenter.voice();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and setClicks, because both look up views
        // in it.
        setContentView(R.layout.activity_setting);
        mPresenter = new SettingPresenter(this);
        ButterKnife.bind(this);
        setClicks();
    }

    /**
     * Starts the restore chain: billing setup, then the broadcast receiver, then an async
     * inventory query whose listener sends the receipt to the presenter. Any exception thrown
     * while creating or starting the helper is only logged, so the user then sees nothing.
     */
    private void restoreMethod() {
        try {
            String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);

            mHelper = new IabHelper(this, base64EncodedPublicKey);
            // Debug logging is switched on for every build here.
            mHelper.enableDebugLogging(true);
            // Start setup of the purchase flow
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    // On setup failure the chain stops with a log line; no receiver is registered
                    // and no loader or dialog appears.
                    if (!result.isSuccess()) {
                        Log.e(TAG, "Problem setting up in-app billing: " + result);
                        return;
                    }

                    // Give notifications when a purchase is delivered
                    if (mHelper == null) return;

                    // The receiver exists only once setup has succeeded, since its callback
                    // re-queries through mHelper.
                    mBroadcastReceiver = new IabBroadcastReceiver(SettingActivity.this);
                    // Action name used by Play billing to announce updated purchases.
                    IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    registerReceiver(mBroadcastReceiver, broadcastFilter);

                    // The query runs asynchronously and reports to mGotInventoryListener.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the inventory into a server check. An owned 1month purchase sends its raw receipt
     * JSON; no purchase sends null, which the presenter turns into an empty object. Either way the
     * server's status, not the local inventory, decides whether the user is paid.
     */
    public IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            try {
                // Stops early when no helper is held.
                if (mHelper == null) return;

                if (result.isFailure()) {
                    Log.e(TAG, "Failed to query inventory: " + result);
                    return;
                }
                // getPurchase gives null when the product isn't owned, which selects the else
                // branch below.
                Purchase mPurchase = inventory.getPurchase(InAppID);
                if (mPurchase != null) {
                    try {
                        Log.e(TAG, "inventory data" + inventory);
                        String receipt = mPurchase.mOriginalJson;
                        Log.e(TAG, "receipt " + receipt);

                        // Throws JSONException if the receipt text isn't valid JSON; that is only
                        // logged and no dialog appears.
                        mPresenter.verifySubscription(receipt);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    try {
                        Log.e(TAG, "gasPurchase is null");
                        // With no purchase found, the presenter still contacts the server, sending
                        // an empty receipt.
                        mPresenter.verifySubscription(null);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called by the receiver on a purchase update, and reruns the same query and server check.
     */
    public void receivedBroadcast() {
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    /**
     * Builds the policy line. The offsets are character positions in the fixed text: 18 to 32
     * covers "Privacy Policy", and 36 to 55 runs from the space before "Terms" to the end of
     * "Conditions", leaving out the final period. Editing the text means recounting both ranges.
     */
    private void setClicks() {
        SpannableString ss = new SpannableString(" here to read our Privacy Policy and Terms & Conditions.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page title and URL come from shared preferences; a key that was never stored
                // gives an empty string.
                Intent intent = new Intent(SettingActivity.this, PagesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("title", getPrefsValue("title_policy"));
                intent.putExtra("url", getPrefsValue("url_policy"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the theme's link colour but drops the underline.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SettingActivity.this, PagesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("title", getPrefsValue("title_terms"));
                intent.putExtra("url", getPrefsValue("url_terms"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ss.setSpan(clickableSpan, 18, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan1, 36, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final TextView textView = findViewById(R.id.text);
        textView.setText(ss);
        // LinkMovementMethod makes the spans respond to taps, and the transparent highlight hides
        // the press flash.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Shown after the server confirms the subscription; OK only closes it.
     */
    private void showAlertYesSubscription() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.setTitle("Restore Successfully");
            alertDialog.setMessage("Restore Purchases done, now you can download the videos.");
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the server's status is anything but true; OK only closes it.
     */
    private void showAlertNoSubscription() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.setTitle("Restore Successfully");
            alertDialog.setMessage("You are not a subscribed user.");
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a string from the app's shared preferences, returning "" when the key is absent.
     */
    public String getPrefsValue(String key) {
        SharedPreferences prefs = Constants.getPrefs(this);
        return prefs.getString(key, "");
    }

    @Override
    public void showNetworkError(@StringRes int msgId) {
        Toast.makeText(this, getString(msgId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getAuth() {
        // The token is stored under "token"; when none is stored this returns "", which is passed
        // on to the server unchanged.
        return Constants.getPrefs(this).getString("token", "");
    }

    @Override
    public void falseResult() {
        // paidUser is stored as the text "false" or "true", not as a boolean, so readers must
        // compare strings; apply writes in the background.
        Constants.getPrefs(this).edit().putString("paidUser", "false").apply();
        showAlertNoSubscription();
    }

    @Override
    public void trueResult() {
        Constants.getPrefs(this).edit().putString("paidUser", "true").apply();
        showAlertYesSubscription();
    }

    @Override
    public void showFeedBackDialog() {
        // The mail intent starts only when the 500 ms Tada animation ends, so the shake is seen
        // first.
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            // ACTION_VIEW on a mailto URI lets any installed mail app handle it;
                            // with none, the ActivityNotFoundException below is logged and nothing
                            // opens.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@studio.example"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(feedback);
    }

    @Override
    public void restorePurchase() {
        // Billing setup waits for the end of the restore row's animation before it starts.
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        restoreMethod();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(restore);

    }

    @Override
    public void showTimePickerDialog() {

        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens TimerActivity after the animation; SINGLE_TOP reuses it if it is
                        // already on top.
                        Intent intent = new Intent(SettingActivity.this, TimerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(timer);
    }

    @Override
    public void showRateAppDialog() {
        // The market URI opens the store app. NO_HISTORY keeps it out of the back stack, and
        // NEW_DOCUMENT with MULTIPLE_TASK open it in its own task. Without a store app the
        // ActivityNotFoundException switches to the web page. Unlike the other options, this one
        // plays no animation.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void showVoiceDialog() {
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The voice screen opens only after the row's animation ends.
                        Intent intent = new Intent(SettingActivity.this, VoiceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(voice);
    }

    @Override
    public void showShareDialog() {
        YoYo.with(Techniques.Tada)
                .duration(500)
                .repeat(0)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Shares the share_text string as plain text.
                        Intent share = new Intent();
                        share.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                        share.setType("text/plain");
                        // A chooser titled "Share via" makes the user pick the target app every
                        // time.
                        startActivity(Intent.createChooser(share, "Share via"));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(share);
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        // INVISIBLE keeps the bar's space in the layout, so the rows don't shift when it hides.
        progressBar.setVisibility(View.INVISIBLE);
    }


}
