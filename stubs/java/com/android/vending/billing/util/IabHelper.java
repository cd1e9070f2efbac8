/*
 * Stand-in for the Google Play In-app Billing v3 helper (the TrivialDrive sample's IabHelper): only the members LUM
 * calls. Billing answers unpaid: launchPurchaseFlow fails at once with "Unable to buy item" (billing unavailable),
 * unless a test's own call setTestPaid(true) made purchases go through. The app key is kept, never decoded or checked.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static boolean sTestPaid;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog;
    private int mRequestCode;
    private String mPurchasingSku;
    private String mPurchasePayload;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Both arguments are ignored in this stub; the real helper keeps the context and the key,
     * which it uses to verify purchase signatures.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Test-only switch: a test calls this to make purchases succeed; nothing in the app does. */
    public static void setTestPaid(boolean paid) {
        sTestPaid = paid;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Reports success at once on the caller's thread without binding to the billing service,
     * unlike the real helper.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        // Without setTestPaid(true), this stub fails at once with billing unavailable, whereas the
        // real helper launches the Play purchase screen.
        if (!sTestPaid) {
            logDebug("Unable to buy item, Error response: " + getResponseDesc(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE));
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Unable to buy item"), null);
            return;
        }
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchasePayload = extraData;
        mPurchaseListener = listener;
        mHandler.post(() -> handleActivityResult(requestCode, Activity.RESULT_OK, null));
    }

    /**
     * The data intent is ignored here; the real helper reads the purchase from it, checks its
     * signature, and fails on null data.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return true;
        }
        Purchase purchase = new Purchase(mPurchasingSku, mPurchasePayload);
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        mHandler.post(() -> listener.onConsumeFinished(purchase,
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())));
    }

    static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK:
                return "0:OK";
            case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                return "3:Billing Unavailable";
            case IABHELPER_USER_CANCELLED:
                return "-1005:User cancelled";
            default:
                return code + ":Unknown";
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d("IabHelper", msg);
        }
    }
}
