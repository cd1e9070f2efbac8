/*
 * Holds the icon, the name text and the clickable row layout of one category item, found once in
 * the item view so the adapter can bind rows without searching the view again.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class CategoryPopupWindowViewHolder extends BaseViewHolder {
    public ImageView mImageView;
    public CommonFontTextView mFontTextView;
    public LinearLayout categoryOtherLayout;

    public CategoryPopupWindowViewHolder(View view) {
        super(view);
        mImageView = view.findViewById(R.id.img_category);
        mFontTextView = view.findViewById(R.id.tv_category);
        categoryOtherLayout = view.findViewById(R.id.categoryOtherLayout);
    }
}
