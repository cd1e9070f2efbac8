/*
 * Drives the settings screen: it clears the app cache, toggles where the inbox-selection row sits,
 * and keeps a preferred mail app choice of "gmail_app" or "manufacture_app". The choice is stored
 * through SPUtils under "l_userinfo" and "private_mailbox", defaults to "manufacture_app", and is
 * mirrored in privateMailbox. setView() reads it and paints both icons. The select methods repaint
 * and save only when the choice actually changes.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.DataCleanManager;
import com.cydarix.loveurmail.app.utils.SPUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SettingsPresenter extends BasePresenter<SettingsContract.Model, SettingsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Starts false, so the first toggle moves the row to the bottom; it flips after every call.
     */
    private boolean moveLlSelectInboxControlFlag = false;
    /**
     * Cached choice; null until setView() or getPrivateMailbox() fills it.
     */
    private String privateMailbox;

    @Inject
    public SettingsPresenter(SettingsContract.Model model, SettingsContract.View rootView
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
        // References are dropped after the base cleanup, so this presenter no longer holds the
        // Application or the managers.
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }

    /**
     * 清除缓存
     */
    public void clearCache(){
        // Any exception while clearing is caught, its stack trace printed, and the user shown
        // "Failure"; nothing is rethrown.
        try{
            DataCleanManager.clearAllCache(mApplication);
            mRootView.showMessage("Success");
        }catch (Exception e){
            e.printStackTrace();
            mRootView.showMessage("Failure");
        }
    }

    public void setView(){
        privateMailbox = SPUtils.getInstance().getString("l_userinfo", "private_mailbox","manufacture_app");
        // A stored value other than the two known ones matches no case, which leaves both icons
        // unchanged.
        switch (privateMailbox){
            case "gmail_app":
                mRootView.setIvGmailAppSelect(R.mipmap.ic_select);
                mRootView.setIvManufactureAppSelectImage(R.mipmap.ic_unselect);
                break;
            case "manufacture_app":
                mRootView.setIvGmailAppSelect(R.mipmap.ic_unselect);
                mRootView.setIvManufactureAppSelectImage(R.mipmap.ic_select);
                break;
        }
    }

    public void moveLlSelectInboxControl(){
        // Alternates on each call: the first (flag false) moves the row to the bottom, the second
        // to the top, and so on.
        if(moveLlSelectInboxControlFlag){
            mRootView.moveLlSelectInboxToTop();
        }else{
            mRootView.moveLlSelectInboxToBottom();
        }

        moveLlSelectInboxControlFlag = !moveLlSelectInboxControlFlag;

    }

    public void gmailAppSelect(){
        // Loads the stored choice first if nothing is cached, for example when this runs before
        // setView().
        getPrivateMailbox(privateMailbox);
        switch (privateMailbox){
            case "gmail_app":
                // Already selected: nothing to repaint or save.
                break;
            case "manufacture_app":
                mRootView.setIvGmailAppSelect(R.mipmap.ic_select);
                mRootView.setIvManufactureAppSelectImage(R.mipmap.ic_unselect);
                setPrivateMailbox("gmail_app");
                break;
        }
    }

    public void manufactureSelect(){
        getPrivateMailbox(privateMailbox);
        switch (privateMailbox){
            case "gmail_app":
                mRootView.setIvGmailAppSelect(R.mipmap.ic_unselect);
                mRootView.setIvManufactureAppSelectImage(R.mipmap.ic_select);
                setPrivateMailbox("manufacture_app");
                break;
            case "manufacture_app":
                break;
        }
    }

    /**
     * Fills the field only when the argument is null or empty; a non-empty argument is ignored,
     * not stored.
     */
    public void getPrivateMailbox(String privateMailbox) {
        if (TextUtils.isEmpty(privateMailbox)) {
            this.privateMailbox = SPUtils.getInstance().getString("l_userinfo", "private_mailbox", "manufacture_app");
        }
    }
    private void setPrivateMailbox(String privateMailbox) {
        this.privateMailbox = privateMailbox;
        // Writes through to storage, so setView() reads the new choice back on the next visit.
        SPUtils.getInstance().setString("l_userinfo", "private_mailbox", privateMailbox);
    }
}
