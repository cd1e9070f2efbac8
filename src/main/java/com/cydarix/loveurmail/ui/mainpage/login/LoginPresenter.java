/*
 * Drives the login screen. updateView stores the login type and configures the view for it, and
 * that stored type later picks both the guide URL and which JavaMailUtils login call runs. login
 * checks the address and password, shows a progress dialog and raises the shared Cache.isLogining
 * flag. In the login callback it either saves the account through AccountManage and hands it to
 * the view, or shows the error and lowers the flag. isShowPW tracks whether the password is shown
 * and is toggled by showPW.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.TYTextUtils;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.ui.mainpage.selectmailbox.SelectMailboxActivity;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Set only by updateView. startProtocol and login switch on it, and a switch on a null String
     * throws NullPointerException.
     */
    private String mLoginType;
    /**
     * True while the password field shows plain text; it starts false, so the first showPW call
     * reveals the password.
     */
    private boolean isShowPW;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;

        this.isShowPW = false;
    }

    @Override
    public void onDestroy() {
        // References are dropped after the base cleanup. finishSelectmailbox uses mAppManager, so
        // it must not be called after destroy.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    //Logic
    public void updateView(String loginType) {
        this.mLoginType = loginType;
        // Any value other than these three cases leaves the logo, hint and protocol link as they
        // were.
        switch (loginType) {
            case "yahoo_login":
                mRootView.setLogo(R.mipmap.ic_yahoo_logo);
                mRootView.setMailIdHint("USERNAME@yahoo.com");
                mRootView.showProtocolText(true);
                break;
            case "iCloud_login":
                mRootView.setLogo(R.mipmap.ic_icloud);
                mRootView.setMailIdHint("USERNAME@icloud.com");
                mRootView.showProtocolText(true);
                break;
            case "aol_login":
                mRootView.setLogo(R.mipmap.ic_aol);
                mRootView.setMailIdHint("USERNAME@aol.com");
                // startProtocol has no guide page for this type, so its link is hidden.
                mRootView.showProtocolText(false);
                break;
        }
    }

    public void showPW(){
        // Toggle trace: the first call sees false, sets plain TYPE_CLASS_TEXT with ic_show_2 and
        // flips the flag to true. The second call masks the field again with the password
        // variation and ic_show, and flips the flag back to false.
        if(isShowPW){
            mRootView.setPWInputState(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,R.mipmap.ic_show);
        }else{
            mRootView.setPWInputState(InputType.TYPE_CLASS_TEXT,R.mipmap.ic_show_2);
        }

        isShowPW = !isShowPW; //更改状态
    }

    public void startProtocol() {
        // Only the first two login types build a URL, and other types do nothing. The guide path
        // is appended directly to the APP_DOMAIN string, so that resource has to supply the
        // trailing slash.
        switch (mLoginType){
            case "yahoo_login":
                mRootView.startProtocol(LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN)
                        + "ios/yahoo-guide.html");
                break;
            case "iCloud_login":
                mRootView.startProtocol(LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN)
                        + "ios/iCloud-guide.html");
                break;
        }
    }

    public void login(String username, String password) {
        try {
            // Checks run in order and stop at the first failure, before any dialog or flag is set:
            // empty address, bad format, then empty password.
            if (TextUtils.isEmpty(username)) {
                mRootView.showMessage("Please enter email address");
                return;
            } else if (!TYTextUtils.getInstance().regEx("^[A-Z0-9a-z._%+-]+@[A-Z0-9a-z.-]+\\.[A-Za-z]{2,4}$",username)) {
                mRootView.showMessage("E-mail address is invalid");
                return;
            } else if (TextUtils.isEmpty(password)) {
                mRootView.showMessage("Please enter email password");
                return;
            }
            mRootView.showLoading();
            // Raised before dispatch. Each failure path below lowers it, while a successful login
            // leaves it set.
            Cache.isLogining = true;
            switch (mLoginType) {
                case "yahoo_login":
                    JavaMailUtils.getInstance().loginYahooMail(username, password, new JavaMailUtils.JMLoginCallback() {
                        @Override
                        public void onLoginState(boolean loginState, String errorMsg) {
                            if (loginState) {
                                // The same success steps repeat for each type, differing only in
                                // the account type string: store the account, make it current by
                                // username, then hand it to the view.
                                MailAccountBean mailAccountBean = new MailAccountBean();
                                mailAccountBean.setAccountType("YahooAccount");
                                mailAccountBean.setUsername(username);
                                mailAccountBean.setPassword(password);

                                //添加到账户
                                AccountManage.getInstance().addAccount(mailAccountBean);
                                //更换当前账户
                                AccountManage.getInstance().setCurrentAccount(username);
                                mRootView.startAnalyzeMail(mailAccountBean);
                            } else {
                                mRootView.showMessage(errorMsg);
                                Cache.isLogining = false;
                            }
                            // Runs on both outcomes; on success it runs after startAnalyzeMail has
                            // already finished the activity.
                            mRootView.hideLoading();
                        }
                    });
                    break;
                case "iCloud_login":
                    JavaMailUtils.getInstance().loginICloudMail(username, password, new JavaMailUtils.JMLoginCallback() {
                        @Override
                        public void onLoginState(boolean loginState, String errorMsg) {
                            if (loginState) {
                                MailAccountBean mailAccountBean = new MailAccountBean();
                                mailAccountBean.setAccountType("ICloudAccount");
                                mailAccountBean.setUsername(username);
                                mailAccountBean.setPassword(password);

                                //添加到账户
                                AccountManage.getInstance().addAccount(mailAccountBean);
                                //更换当前账户
                                AccountManage.getInstance().setCurrentAccount(username);
                                mRootView.startAnalyzeMail(mailAccountBean);
                            } else {
                                mRootView.showMessage(errorMsg);
                                Cache.isLogining = false;
                            }
                            mRootView.hideLoading();
                        }
                    });
                    break;
                case "aol_login":
                    JavaMailUtils.getInstance().loginAolMail(username, password, new JavaMailUtils.JMLoginCallback() {
                        @Override
                        public void onLoginState(boolean loginState, String errorMsg) {
                            if (loginState) {
                                MailAccountBean mailAccountBean = new MailAccountBean();
                                mailAccountBean.setAccountType("AolAccount");
                                mailAccountBean.setUsername(username);
                                mailAccountBean.setPassword(password);

                                //添加到账户
                                AccountManage.getInstance().addAccount(mailAccountBean);
                                //更换当前账户
                                AccountManage.getInstance().setCurrentAccount(username);
                                mRootView.startAnalyzeMail(mailAccountBean);
                            } else {
                                mRootView.showMessage(errorMsg);
                                Cache.isLogining = false;
                            }
                            mRootView.hideLoading();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown synchronously in this method, including NullPointerException
            // from a null login type, lowers the flag and closes the dialog without showing a
            // message.
            e.printStackTrace();
            Cache.isLogining = false;
            mRootView.hideLoading();
        }
    }

    public void finishSelectmailbox() {
        // Called by the activity right after it finishes itself, so the mailbox picker that led to
        // this screen closes as well.
        mAppManager.killActivity(SelectMailboxActivity.class);
    }

    private boolean accountControlLogic(String username) {
        boolean flag = false;
        List<MailAccountBean> mMailAccountBeanList = AccountManage.getInstance().getAllAccounts();
        if (mMailAccountBeanList == null || mMailAccountBeanList.size() == 0) return flag; //无账户
        for (MailAccountBean mMailAccountBean : mMailAccountBeanList) {
            if (mMailAccountBean.getUsername().equals(username)) {
                flag = true;
            }
        }
        return flag;
    }




}
