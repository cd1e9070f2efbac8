/*
 * Drives the Outlook login: loginOutLook asks the view for its OutLookUtils, starts the login, and
 * on success records the account and tells the view to analyse its mail. The constructor passes
 * the model and view to BasePresenter and keeps app-wide helpers, which onDestroy drops after the
 * base cleanup.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import android.app.Activity;
import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.response.outlook.OutLookLoginResponse;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 如果没特殊需求,此类可以不用写,但是项目中可能会出现没用到此类的情况,但是为了整体统一性,还是建议创建
 */
@ActivityScope
public class EmptyPresenter extends BasePresenter<EmptyContract.Model, EmptyContract.View> {

    /**
     * Holds the helper from the most recent loginOutLook call; it is fetched from the view again
     * on each call.
     */
    private OutLookUtils mOutLookUtils;

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public EmptyPresenter(EmptyContract.Model model, EmptyContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the presenter no longer references the error handler,
        // app manager, image loader or application.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void loginOutLook(Activity mActivity) {
        // The shared Cache.isLogining flag is raised before the Outlook login is started.
        Cache.isLogining = true;
        mOutLookUtils = mRootView.getOutlook();
        mOutLookUtils.outlookLogin(new Consumer<OutLookLoginResponse>() {
            @Override
            public void accept(OutLookLoginResponse outLookLoginResponse) throws Exception {
                // On a successful login the response's user principal name, token and expiry
                // become an OutlookAccount entry, which is added, made current by that same user
                // name, and then passed to the view.
                MailAccountBean bean=new MailAccountBean();
                bean.setAccountType("OutlookAccount");
                bean.setUsername(outLookLoginResponse.getUserPrincipalName());
                bean.setToken(outLookLoginResponse.getToken());
                bean.setExpiresOn(outLookLoginResponse.getExpiresOn());
                AccountManage.getInstance().addAccount(bean);
                AccountManage.getInstance().setCurrentAccount(outLookLoginResponse.getUserPrincipalName());
                mRootView.startAnalyzeMail(bean);
            }
        });
    }
}
