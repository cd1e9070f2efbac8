package com.cydarix.loveurmail.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cydarix.loveurmail.R;

/**
 * Full-screen guide over the analysing screen: how to use the mail list, the menu and the categories.
 * A tap on "Got it" or outside the card closes it.
 */
public class GuidePopupwindow extends PopupWindow {

    public GuidePopupwindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_guide, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xB3000000));
        setAnimationStyle(R.style.popwin_anim_style);

        view.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_guide_confirm).setOnClickListener(v -> dismiss());
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
