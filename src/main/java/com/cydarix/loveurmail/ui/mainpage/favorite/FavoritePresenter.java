/*
 * Loads favorite emails page by page from EmailDataHelp and pushes them into the view, replacing
 * the rows for the first page and appending them for later pages. The page field holds the paging
 * state; the activity reads it through getPage on each load-more request and passes it back into
 * getFavoriteList. emailItemRefresh listens on the event bus under the HomePageRefresh tag and
 * changes rows already in the adapter, matched by email id and receiver email, either redrawing or
 * removing them. Both paths use the adapter through mRootView, so they depend on the activity
 * having finished initData.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.model.entity.HomeUpdateBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.Subscriber;

@ActivityScope
public class FavoritePresenter extends BasePresenter<FavoriteContract.Model, FavoriteContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    private ImageLoader mImageLoader;
    /**
     * Next page index to request; starts at 0 and goes up by one only when a call returns exactly
     * 10 entries.
     */
    private int page = 0;

    @Inject
    public FavoritePresenter(FavoriteContract.Model model, FavoriteContract.View rootView, RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;

    }

    /**
     * Clears the injected references when the presenter is torn down, after the base class's own
     * cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Example: getFavoriteList(0) with page 0 returns 10 entries, so the rows are replaced,
     * load-more completes and page becomes 1; the next load-more passes 1, gets 4 entries, appends
     * them and ends paging while page stays 1. Whether rows are replaced or appended depends on
     * the page field, not on pageIndex.
     */
    public void getFavoriteList(int pageIndex) {
        List<EmailContentEntity> mEmailContentEntities;
        // size() is called on this result below, so the helper must return a list, empty if
        // nothing matches, and never null.
        mEmailContentEntities = EmailDataHelp.getInstance().collectionEmailListWithReciver("", pageIndex);
        if (page == 0) {
            mRootView.emailListAdapterSetNewData(mEmailContentEntities);
        } else {
            mRootView.emailListAdapterAddNewData(mEmailContentEntities);
        }
        // A short page, including an empty one, is taken as the last page.
        if (mEmailContentEntities.size() < 10) {
            mRootView.setLoadMoreEnd(false);
        } else {
            mRootView.setMoreComplete();
        }
        if (mEmailContentEntities.size() == 10) {
            page++;
        }
    }

    public int getPage() {
        return page;
    }

    /**
     * Runs for each event posted under this tag while the presenter is registered on the bus, and
     * compares each row in the event against every row the adapter currently holds.
     */
    @Subscriber(tag = "HomePageRefresh")
    public void emailItemRefresh(HomeUpdateBean homeUpdateBean) {
        List<EmailContentEntity> mEmailContentEntities;
        List<EmailContentEntity> mEmailContentEntitiesAdapter;
        // The operate type picks the action: 1210 redraws matching rows, 1211 and 1212 remove
        // them, 1213 removes them only when the row also carries one fixed tag id, and any other
        // value does nothing.
        switch (homeUpdateBean.getOperateType()) {
            case 1210:
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        // A row matches only when both its email id and its receiver email are
                        // equal; TextUtils.equals also treats two nulls as equal.
                        if (TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getEmailId(), mEmailContentEntity.getEmailId()) &&
                                TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getReciverEmail(), mEmailContentEntity.getReciverEmail())) {
                            // +1 skips the search header
                            mRootView.getEmailAdapter().notifyItemChanged(i + 1);
                        }
                    }
                }
                break;
            case 1211:
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        if (TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getEmailId(), mEmailContentEntity.getEmailId()) &&
                                TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getReciverEmail(), mEmailContentEntity.getReciverEmail())) {
                            // remove shrinks the adapter's data list, which is the same list the
                            // loop bound reads, so each row after the removed one moves down one
                            // index.
                            mRootView.getEmailAdapter().remove(i);
                        }
                    }
                }
                break;
            case 1212:
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        if (TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getEmailId(), mEmailContentEntity.getEmailId()) &&
                                TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getReciverEmail(), mEmailContentEntity.getReciverEmail())) {
                            mRootView.getEmailAdapter().remove(i);
                        }
                    }
                }
                break;
            case 1213:
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        // Here the adapter row's tag id is the receiver of equals, so matched rows
                        // must have a non-null tag id.
                        if (TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getEmailId(), mEmailContentEntity.getEmailId()) &&
                                TextUtils.equals(mEmailContentEntitiesAdapter.get(i).getReciverEmail(), mEmailContentEntity.getReciverEmail()) &&
                                mEmailContentEntitiesAdapter.get(i).getEmailTagId().equals("e566d749-812f-11e6-9e3b-00163e000b62")) {
                            mRootView.getEmailAdapter().remove(i);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
