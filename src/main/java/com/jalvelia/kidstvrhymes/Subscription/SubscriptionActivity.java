/*
 * Shows the subscription screen, runs the monthly subscription purchase through Google Play
 * Billing, and hands the purchase receipt to SubscriptionPresenter to be checked by the server.
 * The continue button calls callInAppPurchase, which connects a BillingClient, queries the
 * "1month" subscription and launches the billing flow. Results arrive in onPurchasesUpdated, which
 * passes each purchase to handlePurchase; its acknowledgement callback posts the purchase JSON
 * through postPayment. The presenter answers with trueResult or falseResult, which store
 * "paidUser" in shared preferences. onCreate also sets up an IabHelper that registers a
 * purchase-update receiver and queries inventory, and onStart fills the price label from the
 * network country.
 */
package com.jalvelia.kidstvrhymes.Subscription;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.jalvelia.kidstvrhymes.Constants;
import com.jalvelia.kidstvrhymes.PagesActivity;
import com.jalvelia.kidstvrhymes.R;
import com.jalvelia.kidstvrhymes.utils.billing.IabBroadcastReceiver;
import com.jalvelia.kidstvrhymes.utils.billing.IabHelper;
import com.jalvelia.kidstvrhymes.utils.billing.IabResult;
import com.jalvelia.kidstvrhymes.utils.billing.Inventory;
import com.jalvelia.kidstvrhymes.utils.billing.Purchase;

import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Serves as the presenter's SubscriptionView and as the IabBroadcastListener for the receiver
 * registered in onCreate. As a PurchasesUpdatedListener it can be given to a BillingClient to
 * receive billing flow results.
 */
public class SubscriptionActivity extends AppCompatActivity implements SubscriptionView, IabBroadcastReceiver.IabBroadcastListener, PurchasesUpdatedListener {

    @BindView(R.id.price)
    TextView price;
    /**
     * Created in onCreate. The clickable spans and the purchase callbacks all call into it.
     */
    SubscriptionPresenter mPresenter;
    static final int RC_REQUEST = 10001;
    /**
     * Assigned in onCreate. The button handler, onActivityResult and the IabHelper listeners
     * return early while it is null.
     */
    private IabHelper mHelper;
    private IabBroadcastReceiver mBroadcastReceiver;
    private String TAG = "payment tag";
    /**
     * Set to "1month" on a button click and in callInAppPurchase, and null before that. The
     * IabHelper listeners look up purchases by its current value.
     */
    private String InAppID;
    private SubscriptionPagerAdapter adapterViewPager;
    @BindView(R.id.bannerPager)
    ViewPager mPager;
    @BindView(R.id.view_pager_indicator)
    ViewPagerIndicator viewPagerIndicator;

    /**
     * The one-element array gives the nested callbacks a final reference to the client. Only an OK
     * setup result leads to the SKU query. Any other code, or a disconnect, ends the attempt with
     * no message to the user.
     */
    private void callInAppPurchase() {
        final BillingClient[] client = new BillingClient[1];
        client[0] =Constants.getBillingClient(this);
        client[0].startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    InAppID = "1month";
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(Collections.singletonList(InAppID)).setType(BillingClient.SkuType.SUBS);
                    client[0].querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // Only one SKU was requested, so the first entry is taken as its
                            // details.
                            Log.i("SKU Details: ",skuDetailsList.get( 0 ).getOriginalJson());
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get( 0 )).build();
                            // The outcome of the flow is delivered to the client's purchase
                            // listener, not returned here.
                            client[0].launchBillingFlow(SubscriptionActivity.this,billingFlowParams);
                        }
                    });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Builds a Locale with no language and the network country, so that Currency can resolve that
     * country's currency symbol. Currency.getInstance throws IllegalArgumentException for a
     * country it has no currency for. An empty country ISO skips the lookup and shows the fixed
     * default label.
     */
    private void getCountry() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        String countryCodeValue = tm.getNetworkCountryIso();
        if (!countryCodeValue.isEmpty()) {
            Currency instance = Currency.getInstance(new Locale("", countryCodeValue));
            String currencySymbol = instance.getSymbol();
            displayCurrencyInfoForLocale(countryCodeValue, currencySymbol);

        } else
            price.setText("Price - @$ 0.99");
    }

    /**
     * Issues consume and acknowledge for the same purchase token. Both are asynchronous, so this
     * code does not fix the order in which they complete. The consume result is read and
     * discarded.
     */
    private void handlePurchase(final com.android.billingclient.api.Purchase purchase) {
        BillingClient billingClient =  Constants.getBillingClient( this );
        final AcknowledgePurchaseParams[] acknowledgePurchaseParams = {AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build()};
        final AcknowledgePurchaseResponseListener[] acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener[1];
        acknowledgePurchaseResponseListener[0] = new AcknowledgePurchaseResponseListener() {
            // Posts the receipt whatever response code the acknowledgement reports.
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                String paidUserData = purchase.getOriginalJson();
                Log.e(TAG,"receiptData" + paidUserData);
                try {
                    // postPayment parses the purchase JSON first. A JSONException is logged here,
                    // and no request is sent.
                    mPresenter.postPayment(paidUserData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Purchase unsuccessful." + e.getMessage());
                }
            }
        };

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                billingResult.getResponseCode();
            }
        };
        billingClient.consumeAsync(consumeParams, listener);

        billingClient.acknowledgePurchase(acknowledgePurchaseParams[0], acknowledgePurchaseResponseListener[0]);
    }


    /**
     * Turns two ranges of R.string.note into links. Characters 23 to 36 open the policy and
     * characters 42 to 59 open the terms, because the end index is exclusive. If the string is
     * shorter than 60 characters, setSpan throws IndexOutOfBoundsException, which is caught here,
     * so the text view keeps its layout text.
     */
    private void setClicks() {
        try {
            String one = getResources().getString(R.string.note);
            SpannableString ss = new SpannableString(one);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mPresenter.openPolicy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link text without the default underline.
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    mPresenter.openTerms();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            ss.setSpan(clickableSpan, 23, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan1, 42, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = findViewById(R.id.text);
            textView.setText(ss);
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod. The
            // transparent highlight hides the tap highlight colour.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pressing OK dismisses the dialog and finishes the activity, which returns to the previous
     * screen.
     */
    private void showAlertSubscription() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(SubscriptionActivity.this).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            }).create();
            dialog.setTitle("Purchase Successful");
            dialog.setMessage("You have successfully subscribed. You may download your favorite videos now");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void displayCurrencyInfoForLocale(String countryCode, String currencyCode) {
        if(countryCode.equalsIgnoreCase("USA")){
            price.setText("Price - @" + currencyCode + "0.99");
        } else if (countryCode.equalsIgnoreCase("in"))
            price.setText("Price - @" + currencyCode + " 30");
        else if (countryCode.equalsIgnoreCase("pk"))
            price.setText("Price - @" + currencyCode + "110");
        else if (countryCode.equalsIgnoreCase("ph"))
            price.setText("Price - @" + currencyCode + "24");
        else if (countryCode.equalsIgnoreCase("ng"))
            price.setText("Price - @" + currencyCode + "170");
        else if (countryCode.equalsIgnoreCase("gh"))
            price.setText("Price - @" + currencyCode + "4");
        else if (countryCode.equalsIgnoreCase("bd"))
            price.setText("Price - @" + currencyCode + "80");
        else if (countryCode.equalsIgnoreCase("my"))
            price.setText("Price - @" + currencyCode + "1.99");
        else if (countryCode.equalsIgnoreCase("lk"))
            price.setText("Price - @" + currencyCode + "175");
        else if (currencyCode.equalsIgnoreCase("\u20ac"))
            price.setText("Price - @" + currencyCode + "0.59");
        else
            price.setText("Price - @" + currencyCode + "0.99");
    }

    @Override
    public void falseResult() {
        // Stores the string "false", not a boolean, under "paidUser".
        Constants.getPrefs( this ).edit().putString( "paidUser", "false" ).apply();
    }

    /**
     * Returns an empty string when the key has never been stored. The policy and terms pages use
     * it for their titles and URLs.
     */
    public String getPrefsValue(String key) {
        return Constants.getPrefs(this).getString(key, "");
    }

    @Override
    public String getToken() {
        // The token the presenter sends with each receipt. It is an empty string if none was
        // stored.
        return Constants.getPrefs( this ).getString("token", "" );
    }

    @Override
    public void hideLoader() {

    }

    @OnClick(R.id.btn_close)
    void onCloseButtonClick() {
        onBackPressed();
    }

    /**
     * Binding must follow setContentView, because every bound view is required and a missing one
     * throws. The presenter must exist before any span or purchase callback can fire.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_subsription);
        ButterKnife.bind( this );
        mPresenter = new SubscriptionPresenter( this );
        setClicks();
        adapterViewPager = new SubscriptionPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapterViewPager);
        viewPagerIndicator.setupWithViewPager(mPager);
        try {
            // The public key comes from resources and is used by the helper to verify purchase
            // signatures. If creating the helper throws, mHelper stays null and the continue
            // button does nothing.
            String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);

            // Create the helper, passing it our context and the public key to verify signatures with
            mHelper = new IabHelper(this, base64EncodedPublicKey);
            // enable debug logging
            mHelper.enableDebugLogging(true);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                // Runs later, on setup completion. A failed setup logs the error and leaves the
                // receiver unregistered and the inventory unqueried.
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {
                        Log.e(TAG, "Problem setting up in-app billing: " + result);
                        return;
                    }
                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null) return;
                    // Register for broadcast messages about updated purchases once the helper is set up.
                    mBroadcastReceiver = new IabBroadcastReceiver(SubscriptionActivity.this);
                    // The receiver is given this activity as its listener, and receivedBroadcast
                    // re-queries inventory. mHelper was checked non-null just before this, so it
                    // is set whenever that callback can run.
                    IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    registerReceiver(mBroadcastReceiver, broadcastFilter);

                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The gate only checks that the helper was constructed, not that its asynchronous setup
     * succeeded. The analytics event is logged before the purchase starts. An
     * IllegalStateException from these calls shows a retry toast.
     */
    @OnClick(R.id.continue_btn)
    void onMonthlyPlanClick(){
        if (mHelper != null) {
            try {
                Constants.getAnalytics( this,"1month","subscription_clicked");
                InAppID = "1month";
                callInAppPurchase();
                Log.e(TAG,"enter launch method");
            } catch (IllegalStateException e) {
                Log.e(TAG, e.getMessage());
                Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        // An OK result with a null list, and any code other than OK or USER_CANCELED, is ignored
        // without a message. A user cancellation shows the "Purchase failed" toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "Purchase failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Returns without calling super while the helper is null, so no other handler sees the
        // result.
        if (mHelper == null) return;
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper, so pass it on
            super.onActivityResult(requestCode, resultCode, data);
            Log.e(TAG, "success onActivityResult");
        } else {
            Log.e(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the price label is refreshed each time the screen becomes
        // visible.
        getCountry();
    }

    @Override
    public void receivedBroadcast() {
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    /**
     * Checks whether the inventory holds a purchase for InAppID and only logs the receipt. It does
     * not post the receipt or change preferences. Any exception, including one from a null
     * inventory, is caught and printed.
     */
    public IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Purchase gasPurchase;
            try {
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                // Is it a failure?
                if (result.isFailure()) {
                    Log.e(TAG, "Failed to query inventory: " + result);
                    return;
                }
                gasPurchase = inventory.getPurchase(InAppID);
                if (gasPurchase != null) {
                    Log.e(TAG, "inventory data" + inventory);
                    String paidUserData = gasPurchase.mOriginalJson;
                    Log.e(TAG, "receipt " + paidUserData);
                } else {
                    Log.e(TAG, "gasPurchase is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles purchase results reported by IabHelper. When the purchased SKU equals InAppID, it
     * posts the purchase's original JSON to the server through the presenter, the same way
     * handlePurchase does.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            try {
                Log.e(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
                if (purchase == null || result.isFailure()) {
                    Log.e(TAG, "postPayment after purchase null");
                    return;
                }
                if (mHelper == null) {
                    Log.e(TAG, "MHelper is null");
                    return;
                }
                if (result.isFailure()) {
                    Toast.makeText(SubscriptionActivity.this, "Error purchasing:" + result, Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.e(TAG, "Purchase successful.");
                if (purchase.getSku().equals(InAppID)) {
                    Log.e(TAG, "Purchase is gas. Starting gas consumption.");
                    String paidUserData = purchase.mOriginalJson;
                    try {
                        mPresenter.postPayment(paidUserData);
                        Log.e(TAG, "Purchase successful.");
                        Log.e(TAG, "receipt  = " + paidUserData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "Purchase unsuccessful." + e.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void showLoader() {

    }

    @Override
    public void showNetworkError(int messageId) {
        // Resolves the string resource so the presenter can pass an id instead of text.
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPolicy() {
        // Opens PagesActivity with the policy title and URL read from preferences. If either key
        // is missing, an empty string is passed. SINGLE_TOP reuses an instance that is already on
        // top of the back stack.
        final Intent intent = new Intent(SubscriptionActivity.this, PagesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", getPrefsValue("title_policy"));
        intent.putExtra("url", getPrefsValue("url_policy"));
        startActivity(intent);
    }

    @Override
    public void showTerms() {
        // Same as showPolicy, but uses the terms keys.
        final Intent intent = new Intent(SubscriptionActivity.this, PagesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", getPrefsValue("title_terms"));
        intent.putExtra("url", getPrefsValue("url_terms"));
        startActivity(intent);
    }

    @Override
    public void trueResult() {
        // Records the purchase in analytics and marks "paidUser" as "true" before the dialog
        // opens. The dialog's OK button then closes the screen.
        Constants.getAnalytics( this,"1month","subscription_purchased");
        Constants.getPrefs( this ).edit().putString( "paidUser", "true" ).apply();
        showAlertSubscription();
    }
}
