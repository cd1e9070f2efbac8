/*
 * Backs a list of subscription categories whose last two rows are an Add entry and a Delete entry,
 * appended by addAndDelete and kept at the end by inverse and insertData. Binding picks each row's
 * icon and uses the isDelete flag to decide whether the row is dimmed or shows a delete mark. A
 * click on the Add row opens an EdtDialog, whose confirm forwards the text to the CallBack. A
 * click on the Delete row switches on delete mode. Clicks on other rows are reported as
 * selections, or as deletions while in delete mode.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategorySubsription1Adapter extends RecyclerView.Adapter<CategorySubsriptionViewHolder>
        implements EdtDialog.CallBack {

    /**
     * Category rows followed by the two action entries; the click handler, inverse and insertData
     * all assume positions size-2 and size-1 hold Add and Delete.
     */
    private List<CategoryOriginEntity> mCategoryTextList;

    /**
     * True while in delete mode: a click on the Delete row sets it and setDelete clears it. Each
     * change is followed by notifyDataSetChanged, so every row rebinds its enabled state and
     * alpha.
     */
    private boolean isDelete;

    /**
     * Kept so dismissEdtDialog can close the dialog opened by the latest Add click.
     */
    private EdtDialog mEdtDialog;

    private CallBack mCallBack;

    private Context mContext;

    public CategorySubsription1Adapter(CallBack callback, List<CategoryOriginEntity> mCategoryTextList
            , Context context) {
        // A null list becomes a new empty one; otherwise the caller's list itself is stored, so
        // the two action entries added next also land in that list.
        this.mCategoryTextList = mCategoryTextList == null ? new ArrayList<CategoryOriginEntity>() : mCategoryTextList;
        this.mContext = context;
        addAndDelete();
        this.mCallBack = callback;
    }

    /**
     * Replaces the list and appends the Add and Delete entries to it before refreshing; the passed
     * list must be non-null and writable, since addAndDelete adds to it.
     */
    public void setData(List<CategoryOriginEntity> mCategoryTextList) {
        this.mCategoryTextList = mCategoryTextList;
        addAndDelete();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the two trailing action entries.
     */
    public List<CategoryOriginEntity> getData() {
        return mCategoryTextList;
    }

    @Override
    public CategorySubsriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_subscription, parent, false);
        return new CategorySubsriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategorySubsriptionViewHolder holder, int position) {
        CategoryOriginEntity categoryOriginEntity = mCategoryTextList.get(position);
        // With no disk caching, remote category images are fetched again each time; the bundled
        // category icon shows while loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_category)
                .error(R.mipmap.ic_category)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // imgUrl doubles as a marker: the literal values Add and Delete set by addAndDelete select
        // bundled icons, and any other non-null value is treated as a server path.
        if (categoryOriginEntity.getImgUrl() != null) {
            if (TextUtils.equals(categoryOriginEntity.getImgUrl(), "Add")) {
                holder.ivCategoryName.setImageResource(R.mipmap.ic_add);
                Glide.with(holder.ivCategoryName.getContext())
                        .load(R.mipmap.ic_add)
                        .apply(options)
                        .into(holder.ivCategoryName);
            } else if (TextUtils.equals(categoryOriginEntity.getImgUrl(), "Delete")) {
                holder.ivCategoryName.setImageResource(R.mipmap.ic_new_delete);
                Glide.with(holder.ivCategoryName.getContext())
                        .load(R.mipmap.ic_new_delete)
                        .apply(options)
                        .into(holder.ivCategoryName);
            } else {
                // The relative path is joined to the APP_DOMAIN string resource and backslashes
                // become slashes, so a stored path of img\a.png loads the domain followed by
                // img/a.png.
                String url = LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN);
                String imageUrl = url + categoryOriginEntity.getImgUrl();
                imageUrl = imageUrl.replace("\\", "/");
                Glide.with(holder.ivCategoryName.getContext())
                        .load(imageUrl)
                        .apply(options)
                        .into(holder.ivCategoryName);
            }
        } else {
            // Without an image path, three fixed category ids get their own bundled icons. Every
            // other id, including a null one mapped to the empty string, gets the generic category
            // icon.
            switch (categoryOriginEntity.getId() == null ? "" : categoryOriginEntity.getId()) {
                case "b0f18fd2-8131-11e6-9e3b-00163e000b62":
                    holder.ivCategoryName.setImageResource(R.mipmap.ic_personal);
                    break;
                case "e566d749-812f-11e6-9e3b-00163e000b62":
                    holder.ivCategoryName.setImageResource(R.mipmap.ic_new_social);
                    break;
                case "e7ab8fb7-812f-11e6-9e3b-00163e000b62":
                    holder.ivCategoryName.setImageResource(R.mipmap.ic_unsubscrip);
                    break;
                default:
                    holder.ivCategoryName.setImageResource(R.mipmap.ic_category);
                    break;
            }
        }
        holder.tvCategoryName.setText(mCategoryTextList.get(position).getTagName());
        // In delete mode only rows with isPublic 2 stay enabled and show the delete mark. All
        // others, including the Add and Delete entries whose isPublic is 1, are disabled and faded
        // to 20% opacity. Outside delete mode every row is enabled, opaque and unmarked.
        if (isDelete) {
            if (mCategoryTextList.get(position).getIsPublic() != 2) {
                holder.imgDelete.setVisibility(View.GONE);
                holder.ll.setEnabled(false);
                holder.ll.setAlpha(0.2f);
            } else {
                holder.ll.setAlpha(1.0f);
                holder.imgDelete.setVisibility(View.VISIBLE);
                holder.ll.setEnabled(true);
            }
        } else {
            holder.imgDelete.setVisibility(View.GONE);
            holder.ll.setAlpha(1.0f);
            holder.ll.setEnabled(true);
        }
        // The click listener is set again on every bind, so it uses the position the row was last
        // bound at.
        onListener(holder, position);
    }

    @Override
    public int getItemCount() {
        return mCategoryTextList != null ? mCategoryTextList.size() : 0;
    }


    /**
     * Routes a row click by mode and position. In delete mode, a click reports a deletion only for
     * rows with isPublic 2. Otherwise the last row enters delete mode, the second to last opens
     * the name dialog, and any other row goes to selectData. With 5 rows, position 4 enters delete
     * mode, position 3 opens the dialog, and positions 0 to 2 are selections.
     */
    public void onListener(final CategorySubsriptionViewHolder holder, final int position) {

        holder.ll.setOnClickListener(v -> {
            if (isDelete) {
                CategoryOriginEntity categoryOriginEntity = mCategoryTextList.get(position);
                if (categoryOriginEntity.getIsPublic() == 2) {
                    mCallBack.deleteTag(categoryOriginEntity);
                }
            } else {
                if (position == mCategoryTextList.size() - 1) {
                    // The flag is set before notifyDataSetChanged so the rebind applies the
                    // delete-mode styling.
                    isDelete = true;
                    mCallBack.showView();
                    notifyDataSetChanged();
                } else if (position == mCategoryTextList.size() - 2) {
                    mEdtDialog = new EdtDialog(mContext, CategorySubsription1Adapter.this);
                    mEdtDialog.show();
                } else {
                    mCallBack.selectData(mCategoryTextList.get(position));
                }
            }
        });
    }

    /**
     * Leaves delete mode and rebinds every row to restore normal styling.
     */
    public void setDelete() {
        isDelete = false;
        notifyDataSetChanged();
    }

    /**
     * EdtDialog calls this with the entered text. Adding the tag is left to the CallBack; this
     * adapter's list only changes if insertData is called.
     */
    @Override
    public void confirm(String text) {
        mCallBack.addTag(text);
    }

    /**
     * Appends Add and then Delete, so Add sits at size-2 and Delete at size-1 as the click handler
     * expects. Both entries have isPublic 1 and carry marker strings in imgUrl that
     * onBindViewHolder matches.
     */
    public void addAndDelete() {
        CategoryOriginEntity categoryOriginEntity = new CategoryOriginEntity();
        categoryOriginEntity.setIsPublic(1);
        categoryOriginEntity.setTagName("Add category");
        categoryOriginEntity.setImgUrl("Add");
        CategoryOriginEntity categoryOriginEntity2 = new CategoryOriginEntity();
        categoryOriginEntity2.setIsPublic(1);
        categoryOriginEntity2.setTagName("Delete category");
        categoryOriginEntity2.setImgUrl("Delete");
        mCategoryTextList.add(categoryOriginEntity);
        mCategoryTextList.add(categoryOriginEntity2);
    }

    /*
     * pass the data inversely
     */
    public void inverse() {
        // Reverses only the category rows and leaves the two action entries at the end; no refresh
        // is sent here. For example, [A, B, C, Add, Delete] becomes [C, B, A, Add, Delete].
        Collections.reverse(mCategoryTextList.subList(0, mCategoryTextList.size() - 2));
    }

    /*
     * refush add data from create new category
     */
    public void insertData(String categoryText) {
        // New rows get isPublic 0 and no imgUrl or id, so they bind with the generic icon and stay
        // disabled in delete mode. Inserting at size-2 keeps them ahead of the two action entries.
        CategoryOriginEntity categoryOriginEntity = new CategoryOriginEntity();
        categoryOriginEntity.setIsPublic(0);
        categoryOriginEntity.setTagName(categoryText);
        mCategoryTextList.add(mCategoryTextList.size() - 2, categoryOriginEntity);
        notifyDataSetChanged();
    }

    public void dismissEdtDialog() {
        if (mEdtDialog != null) {
            mEdtDialog.dismiss();
        }
    }


    /**
     * Implemented by the hosting screen; it receives deletions, new tag names, the switch into
     * delete mode and plain selections.
     */
    public interface CallBack {

        void deleteTag(CategoryOriginEntity categoryOriginEntity);

        void addTag(String text);

        void showView();

        void selectData(CategoryOriginEntity categoryOriginEntity);
    }
}
