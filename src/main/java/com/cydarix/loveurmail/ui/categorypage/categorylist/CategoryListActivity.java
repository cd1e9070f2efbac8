/*
 * Shows the current account's home categories in a four-column grid, each cell with an icon, a
 * name and mail counts read straight from the local database. initData sets the account filter
 * once in mRegEmail, and both the category query and every count query depend on it. A tapped cell
 * is sent over EventBus before the screen closes.
 */
package com.cydarix.loveurmail.ui.categorypage.categorylist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

/**
 * Categories of the current account with their mail counts; a tap shows that category in Discover.
 */
public class CategoryListActivity extends BaseWEActivity<IPresenter> {

    /**
     * An empty string means the all-accounts view; otherwise it holds the current account's
     * username.
     */
    private String mRegEmail;
    private List<CategoryOriginEntity> mCategoryOriginEntities;

    /**
     * Left empty because this screen injects no presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_category_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("Categories");
        MailAccountBean mailAccountBean = AccountManage.getInstance().getCurrentAccount();
        // The all-accounts type maps to an empty filter, which makes the category query return the
        // categories of every account.
        mRegEmail = AccountManage.MAIL_ACCOUNT_TYPE_ALL.equals(mailAccountBean.getAccountType()) ? "" : mailAccountBean.getUsername();
        mCategoryOriginEntities = CategoryOriginDataHelp.getInstance().homeCategoryListWithRegEmail(mRegEmail);

        RecyclerView rvCategoryList = findViewById(R.id.rv_category_list);
        rvCategoryList.setLayoutManager(new GridLayoutManager(this, 4));
        rvCategoryList.setAdapter(new RecyclerView.Adapter<CategoryListViewHolder>() {
            @Override
            public CategoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CategoryListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
            }

            @Override
            public void onBindViewHolder(CategoryListViewHolder holder, int position) {
                CategoryOriginEntity categoryOriginEntity = mCategoryOriginEntities.get(position);
                // A null image URL falls straight back to the default category icon.
                if (categoryOriginEntity.getImgUrl() != null) {
                    // The default icon also serves as placeholder and error image; disk caching is
                    // off, so icons are fetched again instead of read from the disk cache.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_category)
                            .error(R.mipmap.ic_category)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    // The relative path is appended to the APP_DOMAIN string, and backslashes in
                    // the whole address become slashes, e.g. img\a.png becomes img/a.png.
                    String address = getString(R.string.APP_DOMAIN) + categoryOriginEntity.getImgUrl();
                    Glide.with(holder.mImageView.getContext())
                            .load(address.replace("\\", "/"))
                            .apply(options)
                            .into(holder.mImageView);
                } else {
                    holder.mImageView.setImageResource(R.mipmap.ic_category);
                }
                holder.mTvName.setText(categoryOriginEntity.getTagName() != null ? categoryOriginEntity.getTagName() : "");
                // Each bind runs two count queries; the unread number is left blank when zero,
                // while the total is always shown, e.g. 2 unread of 5 shows 2 and 5.
                long unread = emailCount(categoryOriginEntity.getId(), true);
                holder.mTvUnread.setText(unread > 0 ? String.valueOf(unread) : "");
                holder.mTvNum.setText(String.valueOf(emailCount(categoryOriginEntity.getId(), false)));
                holder.itemView.setOnClickListener(view -> {
                    // The post happens before finish, so the entity is delivered under this tag
                    // even though the screen then closes.
                    EventBus.getDefault().post(categoryOriginEntity, "discover_category_refresh");
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return mCategoryOriginEntities.size();
            }
        });
    }

    /**
     * Counts stored mails for one tag: with an empty filter it spans all accounts but leaves out
     * Discover-type mails, otherwise it keeps only mail received by mRegEmail, Discover ones
     * included. The where clauses are ANDed, and unread adds the condition Read equal to 0.
     */
    private long emailCount(String tagId, boolean unread) {
        QueryBuilder<EmailContentEntity> qb = DBUtils.getDaoSession().getEmailContentEntityDao().queryBuilder();
        qb.where(EmailContentEntityDao.Properties.EmailTagId.eq(tagId));
        if (TextUtils.isEmpty(mRegEmail)) {
            qb.where(EmailContentEntityDao.Properties.EmailType.notEq("Discover"));
        } else {
            qb.where(EmailContentEntityDao.Properties.ReciverEmail.eq(mRegEmail));
        }
        if (unread) {
            qb.where(EmailContentEntityDao.Properties.Read.eq(0));
        }
        return qb.count();
    }
}
