/*
 * Stand-in for FlycoDialog com.flyco.dialog.widget.ActionSheetDialog: only the members LUM calls.
 * A bottom sheet with a title, the menu items and a cancel button, built in code.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;

public class ActionSheetDialog extends Dialog {
    private static final int ITEM_TEXT_COLOR = Color.parseColor("#44A2FF");

    private final ArrayList<DialogMenuItem> mContents;
    private String mTitle = "";
    private float mTitleTextSize_SP = 14.5f;
    private String mCancelText = "Cancel";
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * The animateView argument is ignored in this stub, unlike FlycoDialog, which passes it to its
     * bottom-dialog base to animate as the sheet opens.
     */
    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> baseItems, View animateView) {
        super(context);
        mContents = baseItems;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize_SP) {
        mTitleTextSize_SP = titleTextSize_SP;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int gap = dp(8);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(gap, gap, gap, gap);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundRect());
        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextColor(Color.parseColor("#8F8F8F"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize_SP);
        title.setGravity(Gravity.CENTER);
        title.setPadding(gap, dp(10), gap, dp(10));
        sheet.addView(title);

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#D7D7D9")));
        listView.setDividerHeight(1);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        sheet.addView(listView);
        root.addView(sheet);

        TextView cancel = itemView(mCancelText, 0);
        cancel.setTypeface(Typeface.DEFAULT_BOLD);
        cancel.setBackground(roundRect());
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = gap;
        root.addView(cancel, cancelParams);

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView itemView(String text, int resId) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(ITEM_TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(48));
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return view;
    }

    private GradientDrawable roundRect() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(5));
        return drawable;
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mContents.size();
        }

        @Override
        public Object getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogMenuItem item = mContents.get(position);
            return itemView(item.operName, item.resId);
        }
    }
}
