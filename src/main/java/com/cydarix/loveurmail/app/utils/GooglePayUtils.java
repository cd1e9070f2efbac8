package com.cydarix.loveurmail.app.utils;

import android.app.Activity;

import com.android.vending.billing.util.IabHelper;

import java.util.UUID;

/**
 * Google Play in-app purchases (donations) through IabHelper: set up, buy with a developer payload, consume.
 */
public class GooglePayUtils {
    private static final int RC_REQUEST = 10001;
    private static volatile GooglePayUtils googlePayUtils;

    public IabHelper mHelper;

    private GooglePayUtils() {
    }

    public static GooglePayUtils getInstance() {
        if (googlePayUtils == null) {
            synchronized (GooglePayUtils.class) {
                if (googlePayUtils == null) {
                    googlePayUtils = new GooglePayUtils();
                }
            }
        }
        return googlePayUtils;
    }

    public void initPay(Activity activity, String base64EncodedPublicKey, boolean debug) {
        mHelper = new IabHelper(activity, base64EncodedPublicKey);
        mHelper.enableDebugLogging(debug);
        mHelper.startSetup(result -> {
            if (!result.isSuccess()) {
                L.gi().writeLog("Problem setting up in-app billing: " + result.getMessage());
            }
        });
    }

    public String generatePayLoad(String productId) {
        return productId + ":" + UUID.randomUUID().toString();
    }

    public void toBuy(Activity activity, String payload, String productId, InventoryListener listener) {
        mHelper.launchPurchaseFlow(activity, productId, RC_REQUEST, (result, purchase) -> {
            if (result.isFailure()) {
                listener.error(productId, result.getMessage());
                return;
            }
            if (!payload.equals(purchase.getDeveloperPayload())) {
                listener.error(productId, "Error purchasing. Authenticity verification failed.");
                return;
            }
            mHelper.consumeAsync(purchase, (consumed, consumeResult) -> {
                if (consumeResult.isSuccess()) {
                    listener.finish(productId);
                } else {
                    listener.error(productId, consumeResult.getMessage());
                }
            });
        }, payload);
    }

    public interface InventoryListener {
        void finish(String productId);

        void error(String productId, String msg);
    }
}
