/*
 * Supplies the rows of a category list, where each row shows an icon and a tag name for one
 * CategoryOriginEntity and reports taps. setData swaps in the list and listener and redraws every
 * row. onBindViewHolder picks the icon from the entity's image path. A row whose image path is
 * "Add" opens an EdtDialog instead of reporting the category. That dialog is made on the first
 * such tap with the callback given at construction, then reused.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.ui.widget.EdtDialog;

import java.util.List;

public class CategoryPopupWindowAdapter extends RecyclerView.Adapter<CategoryPopupWindowViewHolder> {
    /**
     * Stored as given by setData; while it is null, getItemCount reports zero rows.
     */
    private List<CategoryOriginEntity> mCategoryOriginEntities;
    private CategoryListener mCategoryListener;
    /**
     * Stays null until the first tap on an "Add" row, then is kept so later taps show the same
     * dialog.
     */
    public EdtDialog mEdtDialog;
    private Context mContext;
    private EdtDialog.CallBack mCallBack;

    /**
     * Both arguments replace the old ones, and the whole list is rebound rather than single rows.
     */
    public void setData(List<CategoryOriginEntity> originEntityList, CategoryListener categoryListener) {
        this.mCategoryOriginEntities = originEntityList;
        this.mCategoryListener = categoryListener;
        notifyDataSetChanged();
    }

    public CategoryPopupWindowAdapter(Context context, EdtDialog.CallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    public CategoryPopupWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_other, parent, false);
        return new CategoryPopupWindowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryPopupWindowViewHolder holder, final int position) {
        final CategoryOriginEntity categoryOriginEntity = mCategoryOriginEntities.get(position);
        // Three icon cases: an image path of "Add" shows the local add icon, any other path is
        // loaded from the app domain, and no path falls back to a local icon.
        if (null != categoryOriginEntity && null != categoryOriginEntity.getImgUrl()) {
            // The placeholder and error images are the default category icon, and disk caching is
            // off, so each bind loads the image again.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_category)
                    .error(R.mipmap.ic_category)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (TextUtils.equals(categoryOriginEntity.getImgUrl(), "Add")) {
                holder.mImageView.setImageResource(R.mipmap.ic_add);
                Glide.with(holder.mImageView.getContext())
                        .load(R.mipmap.ic_add)
                        .apply(options)
                        .into(holder.mImageView);
            } else {
                // The stored relative path is appended to the APP_DOMAIN string and backslashes
                // become forward slashes, so a stored img\x.png ends in img/x.png.
                String address = LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN) + categoryOriginEntity.getImgUrl();
                address = address.replace("\\", "/");
                Glide.with(mContext)
                        .load(address)
                        .apply(options)
                        .into(holder.mImageView);
            }
        } else {
            // One fixed id gets its own icon, and every other entity without an image path gets
            // the default category icon.
            if (TextUtils.equals("e566d749-812f-11e6-9e3b-00163e000b62", categoryOriginEntity.getId())) {
                holder.mImageView.setImageResource(R.mipmap.ic_new_social);
            } else {
                holder.mImageView.setImageResource(R.mipmap.ic_category);
            }
        }

        // A null tag name is shown as empty text.
        holder.mFontTextView.setText(mCategoryOriginEntities.get(position).getTagName() != null ? mCategoryOriginEntities.get(position).getTagName() : "");

        holder.categoryOtherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setData has given a listener, and this includes taps on
                // the "Add" row.
                if (mCategoryListener != null) {
                    if (null != categoryOriginEntity.getImgUrl() && categoryOriginEntity.getImgUrl().equals("Add")) {
                        if (null == mEdtDialog) {
                            mEdtDialog = new EdtDialog(mContext, mCallBack);
                        }
                        mEdtDialog.show();
                    } else {
                        mCategoryListener.onClickCategory(categoryOriginEntity);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryOriginEntities != null ? mCategoryOriginEntities.size() : 0;
    }

    /**
     * Implemented by the owner to learn which category was picked; a tap on the "Add" row never
     * reaches it.
     */
    public interface CategoryListener {
        void onClickCategory(CategoryOriginEntity categoryOriginEntity);
    }

}
