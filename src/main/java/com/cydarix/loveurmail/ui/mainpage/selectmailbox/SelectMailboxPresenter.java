/*
 * Runs the Gmail sign-in steps for the mailbox selection screen. loginGmail either asks GmailUtils
 * to obtain Google Play services or opens its account picker, and the activity's onActivityResult
 * passes the picked name back into goAnalyzeGmail. That method marks a login as in progress,
 * stores a Gmail account as the current one, and tells the view to open the analysis screen.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import android.app.Activity;
import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SelectMailboxPresenter extends BasePresenter<SelectMailboxContract.Model, SelectMailboxContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;
    private OutLookUtils mOutLookUtils;

    /**
     * Dagger builds this through SelectMailboxPresenter_Factory; the model and view go to
     * BasePresenter, and the rest are kept in fields.
     */
    @Inject
    public SelectMailboxPresenter(SelectMailboxContract.Model model, SelectMailboxContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references are dropped after the base teardown, so anything using them after
        // onDestroy sees null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    public void loginGmail(Activity activity) {
        // Only one of the two GmailUtils calls runs per tap. The answer arrives in the activity
        // under REQUEST_GOOGLE_PLAY_SERVICES or REQUEST_ACCOUNT_PICKER.
        if (!GmailUtils.getInstance().isGooglePlayServicesAvailable(activity)) {
            GmailUtils.getInstance().acquireGooglePlayServices(activity);
        } else {
            GmailUtils.getInstance().chooseAccount(activity);
        }
    }

    public void goAnalyzeGmail(String mUserName) {
        // A global flag shared through Cache; it is set before the account is stored.
        Cache.isLogining = true;
        MailAccountBean mailAccountBean = new MailAccountBean();
        mailAccountBean.setAccountType("GmailAccount");
        mailAccountBean.setUsername(mUserName);
        // The account is added first, then made current by the same username string.
        AccountManage.getInstance().addAccount(mailAccountBean);
        AccountManage.getInstance().setCurrentAccount(mUserName);
        // The view's startAnalyzeMail launches the analysis screen with this bean.
        mRootView.startAnalyzeMail(mailAccountBean);
    }

}
