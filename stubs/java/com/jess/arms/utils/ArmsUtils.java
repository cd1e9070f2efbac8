/* Stand-in for MVPArms (JessYan) com.jess.arms.utils.ArmsUtils: only the members LUM calls. */
package com.jess.arms.utils;

import android.content.Intent;

import com.jess.arms.integration.AppManager;

public class ArmsUtils {

    private ArmsUtils() {
    }

    /**
     * Starts the activity from the top activity, or from the application in a new task when none is running.
     */
    public static void startActivity(Intent intent) {
        AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        AppManager.getAppManager().startActivity(activityClass);
    }

    /**
     * Shows a short Snackbar on the foreground activity (posted to the main thread).
     */
    public static void snackbarText(String text) {
        AppManager.getAppManager().showSnackbar(text);
    }
}
