/*
 * Text view that applies the common font through TypefaceUtils in each of its three constructors.
 * The font is therefore set whether the view is created in code, inflated from XML, or built with
 * a default style attribute.
 */
package com.cydarix.loveurmail.ui.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cydarix.loveurmail.app.utils.TypefaceUtils;

public class CommonFontTextView extends TextView {

    public CommonFontTextView(Context context) {
        super(context);
        // Runs after super() has applied any XML attributes to the view.
        TypefaceUtils.getInstance().setTypeface(context,this,TypefaceUtils.T.FONT_TYPE_COMMON);
    }

    public CommonFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypefaceUtils.getInstance().setTypeface(context,this,TypefaceUtils.T.FONT_TYPE_COMMON);
    }

    public CommonFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceUtils.getInstance().setTypeface(context,this,TypefaceUtils.T.FONT_TYPE_COMMON);
    }
}
