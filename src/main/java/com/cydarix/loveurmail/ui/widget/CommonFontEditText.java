/*
 * Edit text that applies the common font through TypefaceUtils in each of its three constructors.
 * The font is therefore set whether the view is created in code, inflated from XML, or built with
 * a default style attribute.
 */
package com.cydarix.loveurmail.ui.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.cydarix.loveurmail.app.utils.TypefaceUtils;

public class CommonFontEditText extends AppCompatEditText {

    public CommonFontEditText(Context context) {
        super(context);
        // Runs after super() has applied the XML attributes to the view.
        TypefaceUtils.getInstance().setTypeface(context,this,TypefaceUtils.T.FONT_TYPE_COMMON);
    }

    public CommonFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceUtils.getInstance().setTypeface(context,this,TypefaceUtils.T.FONT_TYPE_COMMON);
    }

    public CommonFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceUtils.getInstance().setTypeface(context,this,TypefaceUtils.T.FONT_TYPE_COMMON);
    }
}
