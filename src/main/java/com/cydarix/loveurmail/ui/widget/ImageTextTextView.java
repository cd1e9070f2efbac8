/*
 * Compound row that inflates a layout holding an icon, a title and a second text into itself,
 * configured from custom XML attributes. init reads the icon resource, both strings and the icon
 * width and height, using -1 as the "not set" marker, then applies them through setTitle and
 * setText. The icon's visibility and size are tied to the title: only a non-null title shows and
 * resizes the icon.
 */
package com.cydarix.loveurmail.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.cydarix.loveurmail.R;

/**
 * * @description: 右边有一个箭头样式，"点击后有跳转动作"的由文字+图标构成的页面布局
 */

public class ImageTextTextView extends LinearLayout {


    private ImageView ivIcon;
    private CommonFontTextView tvTitle;
    private CommonFontTextView tvText;

    private int rightGoOn;
    private float width;
    private float height;
    private String title;
    private String text;
    private View v;

    public ImageTextTextView(Context context) {
        this(context, null);
    }


    public ImageTextTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        //TypedArray 是一个数组容器用于存放属性集合
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextTextView);
        // -1 means no icon resource was given, and setIcon hides the image in that case.
        rightGoOn = a.getResourceId(R.styleable.ImageTextTextView_ittv_icon, -1);
        title = a.getString(R.styleable.ImageTextTextView_ittv_title);
        text = a.getString(R.styleable.ImageTextTextView_ittv_text);
        // Width and height are read as plain floats that setIconize treats as dp. -1 when absent,
        // which keeps the layout's own size.
        width=a.getFloat(R.styleable.ImageTextTextView_ittv_icon_width, -1);
        height=a.getFloat(R.styleable.ImageTextTextView_ittv_icon_height, -1);
        a.recycle();
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attaching to this makes the layout's children part of this LinearLayout, so the lookups
        // below search inside it.
        v = LayoutInflater.from(context).inflate(R.layout.include_image_text_text_view, this);
        ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
        tvTitle = (CommonFontTextView) v.findViewById(R.id.tv_itt_title);
        tvText=(CommonFontTextView) v.findViewById(R.id.tv_itt_text);

        setTitle(title);
        setText(text);
    }


    /**
     * A null title clears the text and hides the icon even if an icon resource was set. Otherwise
     * the stored rightGoOn and the stored size are applied again.
     */
    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
            setIcon(rightGoOn);
            setIconize(width,height);

        } else {
            tvTitle.setText("");
            ivIcon.setVisibility(GONE);
        }
    }

    public void setText(String title) {
        if(title != null){
            tvText.setText(title);
        }else {
            tvText.setText("");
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

    public void setIconize(float width,float height){
        // Both dimensions must be set; for example, width 24 with height -1 leaves the icon size
        // unchanged.
        if(!(width==-1||height==-1)){
            // The cast requires the icon's parent in the inflated layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            layoutParams.height = ConvertUtils.dp2px(height);
            layoutParams.width = ConvertUtils.dp2px(width);
            ivIcon.setLayoutParams(layoutParams);
        }
    }
}
