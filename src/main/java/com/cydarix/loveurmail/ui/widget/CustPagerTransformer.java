/*
 * Scales, fades and shifts each page by its distance from the centre, capped at one page. For
 * example, position 0.5 gives an offset of 0.5, a scale of 0.875, an alpha of 0.75 and, at density
 * 2 (120 px max), a translation of −60 px, which pulls a right-hand page toward the centre.
 */
package com.cydarix.loveurmail.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for the sender pager: pages beside the centre shrink, fade and slide towards it.
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.5f;
    private int maxTranslateOffsetX;

    public CustPagerTransformer(Context context) {
        maxTranslateOffsetX = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
        page.setTranslationX(-maxTranslateOffsetX * Math.max(-1f, Math.min(1f, position)));
    }
}
