/*
 * Stand-in for Google Play services com.google.android.gms.common.GoogleApiAvailability: only the members LUM calls.
 * Play services count as present and current.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // This stub always reports success without looking at the device, whereas Google Play
        // services checks whether it is installed, enabled and new enough and returns an error
        // code otherwise.
        return ConnectionResult.SUCCESS;
    }

    public boolean isUserResolvableError(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                return true;
            default:
                return false;
        }
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("This app won't run unless you update or enable Google Play services.")
                .setPositiveButton("Update", (dialog, which) -> activity.startActivityForResult(intent, requestCode))
                .create();
    }
}
