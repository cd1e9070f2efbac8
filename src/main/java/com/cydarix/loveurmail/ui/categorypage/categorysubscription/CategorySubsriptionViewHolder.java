/*
 * Holds the views of one category row for CategorySubsription1Adapter: the clickable container,
 * the delete mark, the category icon and its label.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;
import com.zhy.autolayout.utils.AutoUtils;

public class CategorySubsriptionViewHolder extends BaseViewHolder {

    /**
     * Receives row clicks; the adapter toggles its enabled state and alpha for delete mode.
     */
    public LinearLayout ll;

     public ImageView imgDelete,ivCategoryName;

    public CommonFontTextView tvCategoryName;

    public CategorySubsriptionViewHolder(View view) {
        super(view);
        // AutoUtils from the autolayout library scales the inflated row's dimensions for the
        // current screen.
        AutoUtils.autoSize(itemView);
        ll = view.findViewById(R.id.ll_category_subscription);
        imgDelete = view.findViewById(R.id.img_delete);
        ivCategoryName = view.findViewById(R.id.iv_category_name);
        tvCategoryName = view.findViewById(R.id.tv_category_name);
    }
}
