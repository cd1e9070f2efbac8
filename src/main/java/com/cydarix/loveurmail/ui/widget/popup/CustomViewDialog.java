/*
 * Sets up the window entirely in the constructor, so a caller only creates the dialog and shows
 * it. Any type other than TYPE_CENTER, unknown values included, gives a full-screen window. The
 * transparent window background lets the layout's own background show.
 */
package com.cydarix.loveurmail.ui.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing a layout without title: full screen, or (TYPE_CENTER) a centred box 85% of the screen wide.
 */
public class CustomViewDialog extends Dialog {
    public static final int TYPE_FULL_SCREEN = 1;
    public static final int TYPE_CENTER = 2;

    public CustomViewDialog(Context context, int layoutResId) {
        this(context, layoutResId, TYPE_FULL_SCREEN);
    }

    public CustomViewDialog(Context context, int layoutResId, int type) {
        super(context);
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (type == TYPE_CENTER) {
            window.setGravity(Gravity.CENTER);
            // For example, a 1440 px wide screen gives 1224 px, and the height follows the
            // content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
