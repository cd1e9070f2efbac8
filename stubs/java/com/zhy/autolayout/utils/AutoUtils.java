/*
 * Stand-in for AutoLayout (hongyangAndroid) com.zhy.autolayout.utils.AutoUtils: only the members LUM calls.
 * Sizes are design pixels, scaled to the screen by the design size in the manifest's <meta-data>
 * design_width / design_height, as AutoLayout does.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {
    private static int sDesignWidth;
    private static int sDesignHeight;
    private static int sScreenWidth;
    private static int sScreenHeight;

    /**
     * Unlike AutoLayout, whose autoSize scales only a set width and height and tags the view so
     * later calls change nothing, this stub also scales margins, padding and text size, and it has
     * no such tag, so a second call on the same view applies the ratio again.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = getPercentWidthSize(params.width);
            }
            if (params.height > 0) {
                params.height = getPercentHeightSize(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = getPercentWidthSize(margins.leftMargin);
                margins.rightMargin = getPercentWidthSize(margins.rightMargin);
                margins.topMargin = getPercentHeightSize(margins.topMargin);
                margins.bottomMargin = getPercentHeightSize(margins.bottomMargin);
            }
            view.setLayoutParams(params);
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentHeightSize((int) textView.getTextSize()));
        }
    }

    public static int getPercentWidthSize(int val) {
        init();
        return (int) (val * 1.0f / sDesignWidth * sScreenWidth);
    }

    public static int getPercentHeightSize(int val) {
        init();
        return (int) (val * 1.0f / sDesignHeight * sScreenHeight);
    }

    public static int getPercentHeightSizeBigger(int val) {
        init();
        int res = val * sScreenHeight;
        return res % sDesignHeight == 0 ? res / sDesignHeight : res / sDesignHeight + 1;
    }

    private static synchronized void init() {
        if (sDesignWidth != 0) {
            return;
        }
        Context context;
        Bundle metaData;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (metaData == null || metaData.getInt("design_width") == 0 || metaData.getInt("design_height") == 0) {
            throw new RuntimeException("you must set design_width and design_height in your manifest file.");
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
        sDesignHeight = metaData.getInt("design_height");
        sDesignWidth = metaData.getInt("design_width");
    }
}
