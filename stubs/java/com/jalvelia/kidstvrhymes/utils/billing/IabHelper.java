/*
 * Stand-in for the old Play in-app billing helper the app carried; the store is not rebuilt here.
 * Setup succeeds and the store answers unpaid: the inventory holds no purchase, and no activity
 * result is a purchase.
 */
package com.jalvelia.kidstvrhymes.utils.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private boolean debugLogging;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        log("setup");
        listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        log("inventory");
        listener.onQueryInventoryFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d("IabHelper", message);
        }
    }
}
