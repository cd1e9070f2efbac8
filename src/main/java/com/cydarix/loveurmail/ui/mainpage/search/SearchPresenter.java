/*
 * Serves the search screen: it runs paged mail queries through the EmailDataHelp singleton, copies
 * search parameters so the screen can vary them, and deletes listed mails after a confirmation
 * dialog. Deleting posts a HomeUpdateBean on the "HomePageRefresh" tag. refreshEmailItem listens
 * on the same tag: operate types 1210 and 1212 redraw matching rows, and 1211 removes them from
 * the view's adapter. Rows are matched by email id.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.model.entity.HomeUpdateBean;
import com.cydarix.loveurmail.model.entity.SearchParamBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@ActivityScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped after the base teardown, so this presenter no longer holds them
        // once the screen is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     *
     * @param searchParamBean 搜索的参数，有tagId,regEmail，需要取得哪一页的数据
     * @return 搜索到的邮件
     */
    public List<EmailContentEntity> loadData(SearchParamBean searchParamBean) {
        // Type 5 runs a separate query with the keyword, a second argument of 5 on the first page
        // and 0 on any later page, and Cache.discoverListEmail. For example, type 5 passes 5 at
        // page 0 and 0 at page 2. Every other type passes tagId, regEmail, keyword, page index and
        // type.
        return searchParamBean.getMailSearchType()==5?
                EmailDataHelp.getInstance().searchEmailWithTagId(searchParamBean.getKeyword(),
                        searchParamBean.getPageIndex()==0?5:0,
                        Cache.discoverListEmail)
                :EmailDataHelp.getInstance().searchEmailWithTagId(
                searchParamBean.getTagId(),searchParamBean.getRegEmail(),searchParamBean.getKeyword(),
                searchParamBean.getPageIndex(),searchParamBean.getMailSearchType());
    }

    public  void deleteData(List<EmailContentEntity> emailContentEntities){
        // A null or empty list shows no dialog.
        if(emailContentEntities!=null&&emailContentEntities.size()>0){
            DialogUtils.getInstance().functionDialog(mRootView.getActivity()
                    , mApplication.getString(R.string.delete_expired_data_hint)
                    , mApplication.getString(R.string.delete_expired_data_msg)
                    , mApplication.getString(R.string.sure)
                    , mApplication.getString(R.string.dialog_cancel)
                    , aBoolean -> {
                        if(emailContentEntities!=null&&emailContentEntities.size()>0){
                            EmailDataHelp.getInstance().deleteExpiredMessages(emailContentEntities);//数据库清楚数据
                            // 1211 is the operate type that refreshEmailItem treats as removal, so
                            // this screen's list also drops the deleted rows.
                            HomeUpdateBean homeUpdateBean=new HomeUpdateBean(1211,emailContentEntities);
                            EventBus.getDefault().post(homeUpdateBean,"HomePageRefresh");
                        }
                    });
        }
    }

    /**
     * 复制一份 SearchParamBean
     * @param searchParamBean 被复制的参数
     * @return 新的 SearchParamBean
     */
    public SearchParamBean cloneSearchParamBean(SearchParamBean searchParamBean){
        // Builds a new bean from the five getters, so setting a type or keyword on the result
        // leaves the source bean unchanged.
        return new SearchParamBean(searchParamBean.getTagId(),searchParamBean.getRegEmail(),searchParamBean.getKeyword(),
                searchParamBean.getMailSearchType(),searchParamBean.getPageIndex());
    }

    @Subscriber(tag = "HomePageRefresh")
    public void refreshEmailItem(HomeUpdateBean homeUpdateBean){
        // Operate types other than 1210, 1211 and 1212 are ignored.
        switch (homeUpdateBean.getOperateType()){
            case 1210:
            case 1212:
                List<EmailContentEntity> mEmailContentEntities=homeUpdateBean.getEmailContentEntity();
                List<EmailContentEntity> mEmailContentEntitiesAdapter=mRootView.getEmailAdapter().getData();
                // Each mail in the event is compared with every adapter row by email id. For
                // example, an event id that matches the row at index 1 of three calls
                // notifyItemChanged(1). Row ids must be non-null, because equals is called on
                // them.
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i=0;i<mEmailContentEntitiesAdapter.size();i++) {
                        if(mEmailContentEntitiesAdapter.get(i).getEmailId().equals(mEmailContentEntity.getEmailId())){
                            if(mEmailContentEntitiesAdapter.get(i).getEmailId().equals(mEmailContentEntity.getEmailId())){
                                mRootView.getEmailAdapter().notifyItemChanged(i);
                            }
                        }
                    }
                }
                break;
            case 1211:
                List<EmailContentEntity> mEmailContentEntities2=homeUpdateBean.getEmailContentEntity();
                List<EmailContentEntity> mEmailContentEntitiesAdapter2=mRootView.getEmailAdapter().getData();
                // Same matching as above, but each match is removed from the adapter, which shifts
                // the later rows down by one.
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities2) {
                    for (int i=0;i<mEmailContentEntitiesAdapter2.size();i++) {
                        if(mEmailContentEntitiesAdapter2.get(i).getEmailId().equals(mEmailContentEntity.getEmailId())){
                            if(mEmailContentEntitiesAdapter2.get(i).getEmailId().equals(mEmailContentEntity.getEmailId())){
                                mRootView.getEmailAdapter().remove(i);
                            }
                        }
                    }
                }
                break;
        }
    }
}
