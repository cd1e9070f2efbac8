package com.cydarix.loveurmail.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydarix.loveurmail.LoveURMailApplication;

/**
 * String values kept in the app's SharedPreferences files.
 */
public class SPUtils {
    private static volatile SPUtils spUtils;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        if (spUtils == null) {
            synchronized (SPUtils.class) {
                if (spUtils == null) {
                    spUtils = new SPUtils();
                }
            }
        }
        return spUtils;
    }

    private SharedPreferences getSharedPreferences(String file) {
        return LoveURMailApplication.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public String getString(String file, String key) {
        return getString(file, key, "");
    }

    public String getString(String file, String key, String defValue) {
        return getSharedPreferences(file).getString(key, defValue);
    }

    public void setString(String file, String key, String value) {
        getSharedPreferences(file).edit().putString(key, value).apply();
    }
}
