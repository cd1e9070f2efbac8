/*
 * Stand-in for Google Play services com.google.android.gms.auth.GoogleAuthUtil: the members that
 * google-api-client-android's GoogleAccountCredential calls. The token for a Google account on the device is
 * "gms-" + account name; tokens are not cached, so invalidating one leaves nothing to drop.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (account.name.equals(accountName)) {
                return "gms-" + account.name;
            }
        }
        throw new GoogleAuthException("BadUsername");
    }

    public static void invalidateToken(Context context, String token) {
    }
}
