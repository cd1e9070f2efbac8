/*
 * Caches the icon and the three text views of one category list row, so an adapter can fill them
 * on each bind without repeating the lookups.
 */
package com.cydarix.loveurmail.ui.categorypage.categorylist;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class CategoryListViewHolder extends RecyclerView.ViewHolder {

    public ImageView mImageView;
    public CommonFontTextView mTvName;
    public CommonFontTextView mTvUnread;
    public CommonFontTextView mTvNum;

    /**
     * Each child is looked up by id once, when the row view is created; the casts expect these ids
     * to hold these view types in the row layout.
     */
    public CategoryListViewHolder(View itemView) {
        super(itemView);
        mImageView = (ImageView) itemView.findViewById(R.id.iv_category);
        mTvName = (CommonFontTextView) itemView.findViewById(R.id.tv_name);
        mTvUnread = (CommonFontTextView) itemView.findViewById(R.id.tv_unread);
        mTvNum = (CommonFontTextView) itemView.findViewById(R.id.tv_num);
    }
}
