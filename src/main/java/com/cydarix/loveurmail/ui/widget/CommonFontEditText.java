package com.cydarix.loveurmail.ui.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.cydarix.loveurmail.app.utils.TypefaceUtils;

public class CommonFontEditText extends AppCompatEditText {

    public CommonFontEditText(Context context) {
        super(context);
        TypefaceUtils.getInstance().setTypeface(context,this,1001);
    }

    public CommonFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceUtils.getInstance().setTypeface(context,this,1001);
    }

    public CommonFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceUtils.getInstance().setTypeface(context,this,1001);
    }
}
