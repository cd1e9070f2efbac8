/*
 * Compound row of an icon and a title inflated into itself, configured from custom XML attributes
 * for the icon, title text, title size and maximum line count. init reads these attributes with -1
 * as the "not set" value, inflates the layout and passes each value to its setter. Each setter
 * skips -1, so the layout's own defaults remain. The icon is shown only while a non-null title is
 * set.
 */
package com.cydarix.loveurmail.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydarix.loveurmail.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * * @description: 右边有一个箭头样式，"点击后有跳转动作"的由文字+图标构成的页面布局
 */

public class ImageTextView extends LinearLayout {


    private String layoutType="";
    private ImageView ivIcon;
    private CommonFontTextView tvTitle;
    private int rightGoOn;
    private String title;
    private View v;
    private float ti_title_size=1.0f;
    private int max_Line=1;

    public ImageTextView(Context context) {
        this(context, null);
    }


    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        //TypedArray 是一个数组容器用于存放属性集合
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        rightGoOn = a.getResourceId(R.styleable.ImageTextView_itv_icon, -1);
        title = a.getString(R.styleable.ImageTextView_itv_title);
        // getDimension returns the size already converted to pixels. When the attribute is missing
        // it gives -1, which replaces the 1.0f initial value.
        ti_title_size = a.getDimension(R.styleable.ImageTextView_itv_title_size, -1);
        max_Line = a.getInt(R.styleable.ImageTextView_itv_max_lines, -1);
        a.recycle();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // layoutType is still empty at this point, so this branch always runs and v is assigned
        // before the lookups below.
        if(TextUtils.isEmpty(layoutType)){
             v = LayoutInflater.from(context).inflate(R.layout.include_image_text_view, this);
        }
        ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
        tvTitle = (CommonFontTextView) v.findViewById(R.id.tv_tti_title);
        setTitle(title);
        setTvTitleSize(ti_title_size);
        setMaxLine(max_Line);
    }


    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
            setIcon(rightGoOn);
        } else {
            tvTitle.setText("");
            ivIcon.setVisibility(GONE);
        }
    }

    public void setTvTitleSize(float size){
        if(size!=-1){
            // The pixel size is truncated to int, scaled through AutoUtils, then applied as a
            // pixel size; for example, 30.7 is passed as 30.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSizeBigger((int)size));
        }
    }

    public void setMaxLine(int line){
        // -1 leaves the TextView's own max-lines setting untouched.
        if(line!=-1){
            tvTitle.setMaxLines(line);
        }
    }

    public void setIcon(int rightGoOn) {
        if (rightGoOn != -1) {
            ivIcon.setImageResource(rightGoOn);
            ivIcon.setVisibility(VISIBLE);
        } else {
            ivIcon.setVisibility(GONE);
        }
    }
}
