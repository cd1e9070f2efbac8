/*
 * Builds a rounded white dialog entirely in code, without a layout file. builder() must be called
 * first, because it creates every view and the Dialog that the setters and show() use; calling any
 * of them earlier throws NullPointerException. Title, message and both buttons start hidden, and
 * each setter makes its own part visible, so only what was set appears. The divider between the
 * buttons is shown only by setNegativeButton.
 */
package com.cydarix.loveurmail.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-style alert: title, message and one or two buttons; a button runs its listener and closes the dialog.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View imgLine;
    private float density;

    public AlertDialog(Context context) {
        this.context = context;
        // Read once and used by dp() to turn dp into pixels; at density 3, dp(12) gives 36 px.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public AlertDialog builder() {
        LinearLayout lLayoutBg = new LinearLayout(context);
        lLayoutBg.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        lLayoutBg.setBackground(background);

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setPadding(dp(15), dp(15), dp(15), 0);
        txtTitle.setVisibility(View.GONE);
        lLayoutBg.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        txtMsg = new TextView(context);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setTextColor(Color.BLACK);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtMsg.setPadding(dp(15), dp(10), dp(15), 0);
        txtMsg.setVisibility(View.GONE);
        lLayoutBg.addView(txtMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#C6C6C6"));
        // Height 1 is in raw pixels, not dp, so the separator stays one pixel thick on every
        // screen density.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = dp(15);
        lLayoutBg.addView(line, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = button();
        btnNeg.setVisibility(View.GONE);
        // Width 0 with weight 1 on both buttons splits the row equally. A GONE button gets no
        // share, so a lone visible button takes the whole width.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(43), 1));
        imgLine = new View(context);
        imgLine.setBackgroundColor(Color.parseColor("#C6C6C6"));
        imgLine.setVisibility(View.GONE);
        buttons.addView(imgLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        btnPos = button();
        btnPos.setTypeface(Typeface.DEFAULT_BOLD);
        btnPos.setVisibility(View.GONE);
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(43), 1));
        lLayoutBg.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(lLayoutBg);
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded corners of the content show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 85% of the screen in pixels, so 1080 px gives 918 px.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setVisibility(View.VISIBLE);
        // The caller's listener runs before dismiss. If the listener is null, a tap throws
        // NullPointerException and the dialog stays open.
        btnPos.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setVisibility(View.VISIBLE);
        // The divider goes with the negative button, so a dialog with only a negative button still
        // shows it at that button's right edge.
        imgLine.setVisibility(View.VISIBLE);
        btnNeg.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView button() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#037BFF"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return button;
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 15 dp at
        // density 1.5 is 22.5 + 0.5, which gives 23 px.
        return (int) (value * density + 0.5f);
    }
}
