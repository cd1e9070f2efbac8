/*
 * convert loads the category logo with Glide from the app domain plus the stored image path, with
 * the default icon as fallback, and fills the counts through emailCount, which queries the email
 * table once for unread mails and once for the total. onItemMoved reorders the adapter's list
 * while a row is dragged, and onMoveEnd writes each row's position into its ord field and saves
 * the whole list.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntityDao;
import com.cydarix.loveurmail.ui.widget.ItemMove.ItemMoveHelperApi;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Drawer category row (item_category): logo, name, unread and total mails of the current account; long-press
 * drags a category and the new order is stored.
 */
public class CategoryAdapter extends BaseQuickAdapter<CategoryOriginEntity, BaseViewHolder> implements ItemMoveHelperApi {

    public CategoryAdapter(int layoutResId, List<CategoryOriginEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryOriginEntity item) {
        ImageView imageView = helper.getView(R.id.iv_category);
        if (item.getImgUrl() != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_category)
                    .error(R.mipmap.ic_category)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Backslashes in the stored path become forward slashes, so a path icons\a.png loads
            // as icons/a.png after the domain; disk caching is off, so the logo is fetched again
            // rather than read from the disk cache.
            String address = LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN) + item.getImgUrl();
            Glide.with(imageView.getContext())
                    .load(address.replace("\\", "/"))
                    .apply(options)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.ic_category);
        }
        long unread = emailCount(item.getId(), true);
        // With no unread mail the unread text is left empty, while the total is always shown, even
        // 0.
        helper.setText(R.id.tv_name, item.getTagName() != null ? item.getTagName() : "")
                .setText(R.id.tv_unread, unread > 0 ? String.valueOf(unread) : "")
                .setText(R.id.tv_num, String.valueOf(emailCount(item.getId(), false)));
    }

    /**
     * Counts mails with this tag. With no current account, or the all-accounts type, it counts
     * every account but leaves out mails of type Discover; otherwise it counts only mail received
     * by the current username. unread adds a filter on Read equal to 0.
     */
    private long emailCount(String tagId, boolean unread) {
        MailAccountBean mailAccountBean = AccountManage.getInstance().getCurrentAccount();
        QueryBuilder<EmailContentEntity> qb = DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder();
        qb.where(EmailContentEntityDao.Properties.EmailTagId.eq(tagId));
        if (mailAccountBean == null || TextUtils.equals(mailAccountBean.getAccountType(), AccountManage.MAIL_ACCOUNT_TYPE_ALL)) {
            qb.where(EmailContentEntityDao.Properties.EmailType.notEq("Discover"));
        } else {
            qb.where(EmailContentEntityDao.Properties.ReciverEmail.eq(mailAccountBean.getUsername()));
        }
        if (unread) {
            qb.where(EmailContentEntityDao.Properties.Read.eq(0));
        }
        return qb.count();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Remove and then insert shifts the rows in between, e.g. [A, B, C] moved from 0 to 2
        // becomes [B, C, A].
        mData.add(toPosition, mData.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onMoveEnd() {
        // Renumbering from 0 makes ord match the on-screen order, so the saved list reloads in the
        // order it was dragged to.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setOrd(i);
        }
        CategoryOriginDataHelp.getInstance().addPublicCategoryWithList(mData);
    }

    @Override
    public void onMoveStart(RecyclerView.ViewHolder viewHolder) {
        // Enlarges and fades the lifted row; onItemClear sets the same three values back to 1.
        viewHolder.itemView.setScaleX(1.1f);
        viewHolder.itemView.setScaleY(1.1f);
        viewHolder.itemView.setAlpha(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        viewHolder.itemView.setAlpha(1f);
    }
}
