/*
 * Full-screen popup that shows the analyze layout with an animated loading image and, on a first
 * visit, a welcome text block and a start button. The constructor builds and configures the
 * window, toggles the text block through isFirst and records in shared preferences that the guide
 * has been seen. It also wires the start button to open a GuidePopupwindow. show then centres the
 * popup over the given anchor view.
 */
package com.cydarix.loveurmail.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.DataHelper;
import com.cydarix.loveurmail.R;

public class MainAnalyZePopupwindow extends PopupWindow {
    TextView mTvWelcome,mTvTitle,mTvEnjoy,mTvStep,mTvStart ;

    public MainAnalyZePopupwindow(final Context context, boolean isFirst) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mail_analyze,null);

        //弹窗视图
        setContentView(view);

        //宽度设置为全屏
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //高度设置为全屏
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //点击外部，弹窗不消失
        setOutsideTouchable(false);
        //设置弹窗可点击
        setTouchable(true);
        //设置弹窗处于最前面
        setFocusable(true);

        //设置背景透明
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.popwin_anim_style);
        // initId must run before isFirst, since isFirst uses the text views it looks up.
        initId(view);
        isFirst(isFirst);
        // This is written on every construction, whether or not isFirst is true, so the stored
        // value is "second" once any popup has been built.
        DataHelper.setStringSF(context,"guide_analyze_isfirst","second");

        //GIF图片加载
        ImageView imageView = (ImageView) view.findViewById(R.id.mailAnalyzeLoadImg);
        // The android.resource URI points to a raw resource in the app package, which Glide loads
        // into the image view.
        Glide.with(context).load("android.resource://com.cydarix.loveurmail/raw/icon_analyze_load").into(imageView);


        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new GuidePopupwindow anchored on the welcome text and
                // replaces the previous reference.
                mGuidePopupwindow=new GuidePopupwindow(context);
                mGuidePopupwindow.show(mTvWelcome);
            }
        });
    }
    public void initId(View view) {
        mTvWelcome= (TextView) view.findViewById(R.id.tv_welcome);
        mTvTitle= (TextView) view.findViewById(R.id.tv_title);
        mTvEnjoy= (TextView) view.findViewById(R.id.tv_enjoy);
        mTvStep= (TextView) view.findViewById(R.id.tv_step);
        mTvStart= (TextView) view.findViewById(R.id.tv_start);
    }

    /**
     * Shows or hides all five text views together.
     */
    public void isFirst(boolean isFirst){
        if(isFirst){
            mTvWelcome.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvEnjoy.setVisibility(View.VISIBLE);
            mTvStep.setVisibility(View.VISIBLE);
            mTvStart.setVisibility(View.VISIBLE);
        }else{
            mTvWelcome.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            mTvEnjoy.setVisibility(View.GONE);
            mTvStep.setVisibility(View.GONE);
            mTvStart.setVisibility(View.GONE);
        }
    }
    GuidePopupwindow mGuidePopupwindow;
    public void show(View view){
        //设置PopupWindow弹出窗体的位置，居中显示
        showAtLocation(view, Gravity.CENTER,0,0);
    }
}
