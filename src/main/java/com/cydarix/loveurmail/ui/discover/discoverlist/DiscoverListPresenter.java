/*
 * Loads one page of "Discover" emails for a tag through the model, turns each response item into
 * an EmailContentEntity and hands the batch to the view. refreshLogic starts a load only when the
 * current batch is empty, and it first resets page to 0. getDiscoverList replaces the list and
 * subscribes through the RxErrorHandler subscriber. On each result, page decides whether the view
 * replaces or appends its data. page moves forward only after a full batch of ten, and getPage
 * exposes it so callers can ask for the next page; errors only end the load-more state.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.app.utils.RxUtils;
import com.cydarix.loveurmail.model.entity.BaseJson;
import com.cydarix.loveurmail.model.entity.response.DiscoverListResponse;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class DiscoverListPresenter extends BasePresenter<DiscoverListContract.Model, DiscoverListContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;


    /**
     * Page counter. At 0 the next result replaces the adapter data; at any higher value the result
     * is appended. Only a batch of exactly ten items increments it.
     */
    private int page=0;


    //邮件列表
    List<EmailContentEntity> mEmailContentEntities = new ArrayList<>();


    /**
     * Dagger supplies the collaborators. The model and view go to BasePresenter, which exposes
     * them as mModel and mRootView.
     */
    @Inject
    public DiscoverListPresenter(DiscoverListContract.Model model, DiscoverListContract.View rootView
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
        // The injected collaborators are dropped after the base teardown, so the presenter stops
        // holding them once the view is gone.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    /**
     * Does nothing while a batch is held. For example, after a first load of 10 items, a second
     * call returns at once. pageNo is passed on unchanged, but page goes back to 0, so the result
     * replaces the adapter data.
     */
    public void refreshLogic(int pageNo, String tagId){

        if(mEmailContentEntities.size() == 0) {
            page = 0;
            getDiscoverList(pageNo, tagId);
        }

    }


    public void getDiscoverList(int pageNo, String tagId) {
        // Each call starts a new list, so the field holds only the latest batch and not a running
        // total. The size checks below therefore measure this batch alone.
        mEmailContentEntities = new ArrayList<>();


        // The request's threading comes from RxUtils.applySchedulers, which is given the view.
        mModel.discoverList(tagId, pageNo)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<DiscoverListResponse>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DiscoverListResponse> baseJson) {

                        // When isSuccess is false, nothing is added, and the view still receives
                        // the empty list below. Because its size is under 10, load-more is then
                        // ended.
                        if(baseJson.isSuccess()){

                            DiscoverListResponse mDiscoverListResponse = baseJson.getData();
                            // Each item is copied field by field into a new entity, and getItems()
                            // is called again for every field.
                            for (int i = 0; i < mDiscoverListResponse.getItems().size(); i++) {
                                EmailContentEntity mEmailContentEntity = new EmailContentEntity();

                                mEmailContentEntity.setEmailId(mDiscoverListResponse.getItems().get(i).getId());
                                mEmailContentEntity.setSnippet(mDiscoverListResponse.getItems().get(i).getSnippet());
                                mEmailContentEntity.setSubject(mDiscoverListResponse.getItems().get(i).getSubject());
                                mEmailContentEntity.setSenderEmail(mDiscoverListResponse.getItems().get(i).getFromEmail());
                                mEmailContentEntity.setSenderName(mDiscoverListResponse.getItems().get(i).getFromEmailName());
                                mEmailContentEntity.setEmailDate(mDiscoverListResponse.getItems().get(i).getEmailDate());

                                // The tag and the fixed type "Discover" come from the request, not
                                // from the item.
                                mEmailContentEntity.setEmailTagId(tagId);
                                mEmailContentEntity.setEmailType("Discover");

                                mEmailContentEntities.add(mEmailContentEntity);
                            }

                        }

                        // 加载数据到Adapter内，从而刷新UI
                        if (page == 0)
                            mRootView.emailListAdapterSetNewData(mEmailContentEntities);
                        else mRootView.emailListAdapterAddNewData(mEmailContentEntities);

                        // 判断数据大于或小于10条，从而判断是否能加载更多
                        if (mEmailContentEntities.size() < 10)
                            mRootView.setLoadMoreEnd(false);
                        else mRootView.setMoreComplete();

                        // 下次加载第page+1页
                        if ( mEmailContentEntities.size()  == 10) {
                            // Example: a batch of 10 moves page from 0 to 1, so the next result is
                            // appended. A batch of 7 leaves page as it is, and
                            // setLoadMoreEnd(false) has already ended load-more.
                            page += 1;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the trace is printed and load-more is marked complete. page stays
                        // unchanged, and the list stays as the empty one set when the call began.
                        e.printStackTrace();
                        mRootView.setMoreComplete();
                    }

                });

    }


    /**
     * Returns the counter as full batches have advanced it, which callers can pass as the next
     * pageNo.
     */
    public int getPage() {
        return page;
    }


}
