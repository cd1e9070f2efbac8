/* Stand-in for MVPArms (JessYan) com.jess.arms.utils.DataHelper: string values in the "config" SharedPreferences; only the members LUM calls. */
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataHelper {
    public static final String SP_NAME = "config";

    private DataHelper() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void removeSF(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }
}
