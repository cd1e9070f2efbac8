/* Stand-in for the Google Play In-app Billing v3 helper's Purchase (TrivialDrive sample): only the members LUM calls. */
package com.android.vending.billing.util;

public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;

    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
