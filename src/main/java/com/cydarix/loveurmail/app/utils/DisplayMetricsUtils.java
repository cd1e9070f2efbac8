package com.cydarix.loveurmail.app.utils;

import android.content.Context;

/**
 * Screen size helpers (px).
 */
public class DisplayMetricsUtils {
    private static volatile DisplayMetricsUtils displayMetricsUtils;
    private Context mContext;

    private DisplayMetricsUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DisplayMetricsUtils getInstance(Context context) {
        if (displayMetricsUtils == null) {
            synchronized (DisplayMetricsUtils.class) {
                if (displayMetricsUtils == null) {
                    displayMetricsUtils = new DisplayMetricsUtils(context);
                }
            }
        }
        return displayMetricsUtils;
    }

    public int getScreenWidth(int marginLeft, int marginRight) {
        return mContext.getResources().getDisplayMetrics().widthPixels - marginLeft - marginRight;
    }
}
