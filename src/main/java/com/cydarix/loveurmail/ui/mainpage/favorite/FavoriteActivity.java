/*
 * Shows the favorite emails in a RecyclerView and hands paging to FavoritePresenter, which calls
 * back through the FavoriteContract.View methods to replace or append rows and to set the
 * load-more state. setupActivityComponent must run before initData, because initData calls
 * mPresenter, which the component injects. The adapter has a search header that opens
 * SearchActivity, an empty view shown below that header, and an item click that opens the mail
 * detail screen. The adapter is created in initData and the presenter reads it through
 * getEmailAdapter, so the presenter's callbacks and event handling depend on initData having run.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.model.entity.SearchParamBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailAdapter;
import com.cydarix.loveurmail.ui.mainpage.search.SearchActivity;

import java.util.List;

public class FavoriteActivity extends BaseWEActivity<FavoritePresenter> implements FavoriteContract.View {

    /**
     * Null until initData runs; the presenter's event handler reaches it through getEmailAdapter
     * to redraw or remove rows.
     */
    private EmailAdapter mEmailAdapter;
    private int select;

    @BindView(R.id.rv_favorite)
    RecyclerView mRvFavorite;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity into FavoriteModule as the View it supplies, then injects
        // mPresenter into this activity.
        DaggerFavoriteComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .favoriteModule(new FavoriteModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_favorite; //视图布局
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("Favorite");

        mRvFavorite.setLayoutManager(new LinearLayoutManager(this));
        mEmailAdapter = new EmailAdapter(R.layout.item_email_list);
        mEmailAdapter.openLoadAnimation();
        // Inflated against the RecyclerView's parent with attachToRoot false, so the header gets
        // that parent's layout params but is added to the list only by addHeaderView below.
        View header = getLayoutInflater().inflate(R.layout.layout_header_search, (ViewGroup) mRvFavorite.getParent(), false);

        header.findViewById(R.id.tv_header_search).setOnClickListener(view -> {
            SearchParamBean searchParamBean = new SearchParamBean();
            searchParamBean.setMailSearchType(4);
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra(SearchActivity.KEY_LAYOUT_TYPE, SearchActivity.LAYOUT_TYPE_NOT_DEFAULT);
            intent.putExtra("SearchParam", searchParamBean);
            ArmsUtils.startActivity(intent);
        });
        mEmailAdapter.addHeaderView(header);
        // Shows the empty view while keeping the header, so the search entry stays usable when
        // there are no favorites.
        mEmailAdapter.setHeaderAndEmpty(true);
        mEmailAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvFavorite.getParent());
        // Each load-more request passes the presenter's current page, which the presenter advances
        // only after a full page of 10 entries.
        mEmailAdapter.setOnLoadMoreListener(() -> mPresenter.getFavoriteList(mPresenter.getPage()), mRvFavorite);
        mEmailAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent(this, MailDetailActivity.class);
            intent.putExtra("mailDetailShow", 1301);
            // The listener's position counts data rows only, without the header, so it indexes
            // getData() directly.
            intent.putExtra("EmailContentEntity", (EmailContentEntity) adapter.getData().get(position));
            launchActivity(intent);
        });

        mRvFavorite.setAdapter(mEmailAdapter);
        // The first load asks for page index 0; the presenter's page is still 0 at this point, so
        // the result replaces the adapter data.
        mPresenter.getFavoriteList(0);
    }


    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing it as a long toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void emailListAdapterSetNewData(List<EmailContentEntity> mEmailContentEntities) {
        mEmailAdapter.setNewData(mEmailContentEntities);
    }

    @Override
    public void emailListAdapterAddNewData(List<EmailContentEntity> mEmailContentEntities) {
        mEmailAdapter.addData(mEmailContentEntities);
    }

    /**
     * True switches load-more on; false calls loadMoreEnd(false), which stops further loading and
     * keeps the end footer visible. The presenter passes false whenever a page comes back with
     * fewer than 10 entries.
     */
    @Override
    public void setLoadMoreEnd(boolean flag) {
        if (flag) {
            mEmailAdapter.setEnableLoadMore(flag);
        } else {
            mEmailAdapter.loadMoreEnd(flag);
        }

    }

    @Override
    public void setMoreComplete() {
        mEmailAdapter.loadMoreComplete();
    }

    @Override
    public EmailAdapter getEmailAdapter() {
        return mEmailAdapter;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds every row when the activity returns to the foreground, without asking the
        // presenter to reload the list.
        mEmailAdapter.notifyDataSetChanged();
    }
}
