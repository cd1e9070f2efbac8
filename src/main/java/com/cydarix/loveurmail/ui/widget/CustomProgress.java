/*
 * Progress dialog that shows the progress_custom layout centered on screen, with a 0.35 background
 * dim and no dismissal by touching outside it.
 */
package com.cydarix.loveurmail.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.cydarix.loveurmail.R;

public class CustomProgress extends Dialog {

    public CustomProgress dialog;

    public CustomProgress(Context context) {
        super(context);
        // Both constructors pass true, so the back key can still cancel the dialog.
        init(true);
    }

    public CustomProgress(Context context, int theme) {
        super(context,theme);
        init(true);
    }

    public void init(boolean cancelable){

            // 设置无标题
            setTitle("");
            // 设置内容
            setContentView(R.layout.progress_custom);
            setCanceledOnTouchOutside(false);
            setCancelable(cancelable);
            // Gravity and dim are changed on the window's attribute object, which setAttributes
            // then reapplies so the changes take effect.
            getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount =0.35f;
            getWindow().setAttributes(lp);
    }
}
