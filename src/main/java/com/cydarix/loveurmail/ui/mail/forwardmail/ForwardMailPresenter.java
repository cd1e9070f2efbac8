/*
 * Backs the forward-mail screen: it shows a mail taken from the launching intent, picks the sender
 * address, and sends the mail to one typed recipient. setView must run first, because it fills the
 * three fields that the other methods read: the mail entity, the account list and the chosen
 * sender. ActionSheetDialog can change the sender afterwards. sendEmailLogic checks the recipient
 * and then hands the stored mail, the sender and the recipient to SendMailUtils through sendEmail.
 * The send callback then hides loading, reports the result, and closes the screen only when the
 * send succeeds.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.app.utils.SendMailUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ForwardMailPresenter extends BasePresenter<ForwardMailContract.Model, ForwardMailContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Filled in setView; its order sets the menu order in ActionSheetDialog.
     */
    private List<MailAccountBean> mMailAccountBeanList;
    EmailContentEntity mEmailContentEntity;
    /**
     * Sender address passed to SendMailUtils; it stays null until setView or the dialog assigns
     * it.
     */
    private String sendEmail;

    @Inject
    public ForwardMailPresenter(ForwardMailContract.Model model, ForwardMailContract.View rootView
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
        // Drops the injected references; the send callback checks mApplication for null because it
        // may run after this.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    // 回显邮件
    public void setView() {
        // Reads the mail serialized under the "email_data" extra; every later step in this method
        // assumes it is present.
        mEmailContentEntity = (EmailContentEntity) mRootView.getActivity().getIntent().getSerializableExtra("email_data");
        if (!TextUtils.isEmpty(mEmailContentEntity.getSubject())) {
            mRootView.setTvSubject(mEmailContentEntity.getSubject());
        }
        if (!TextUtils.isEmpty(mEmailContentEntity.getEmailContent())) {
            mRootView.showWbForwardMail(mEmailContentEntity);
        }
        mMailAccountBeanList = AccountManage.getInstance().getAllAccounts();
        // For "Discover" mails, the sender comes from the accounts. With an "AllAccount" current
        // account it is the first listed account, and with any other account type it is that
        // account's own username.
        if (mEmailContentEntity.getEmailType().equals("Discover")) {
            MailAccountBean mMailAccountBean = AccountManage.getInstance().getCurrentAccount();
            switch (mMailAccountBean.getAccountType()) {
                case "AllAccount":
                    if (mMailAccountBeanList.size() > 0) {
                        sendEmail = mMailAccountBeanList.get(0).getUsername();
                        mRootView.setTvFromEmail(sendEmail);
                    }
                    break;

                default:
                    sendEmail = mMailAccountBean.getUsername();
                    mRootView.setTvFromEmail(sendEmail);
                    break;
            }
        }else {
            // For any other mail type, the sender is the mail's receiver address. In the
            // "AllAccount" case this applies only when at least one account exists; with an empty
            // list, sendEmail and the view stay unchanged.
            MailAccountBean mMailAccountBean = AccountManage.getInstance().getCurrentAccount();
            switch (mMailAccountBean.getAccountType()) {
                case "AllAccount":
                    if (mMailAccountBeanList.size() > 0) {
                        sendEmail = mEmailContentEntity.getReciverEmail();
                        mRootView.setTvFromEmail(sendEmail);
                    }
                    break;


                default:
                    sendEmail = mEmailContentEntity.getReciverEmail();
                    mRootView.setTvFromEmail(sendEmail);
                    break;
            }
        }
    }

    /**
     * FromEmail的弹框功能
     */
    public void ActionSheetDialog() {
        // Builds one menu item per account in list order, so a clicked position maps straight to
        // the same index in mMailAccountBeanList.
        ArrayList<DialogMenuItem> mContents = new ArrayList<>();
        for (MailAccountBean mMailAccountBean : mMailAccountBeanList) {
            DialogMenuItem customBaseItem = new DialogMenuItem(mMailAccountBean.getUsername(), 0);
            mContents.add(customBaseItem);
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(mRootView.getActivity(), mContents, null);
        dialog.title("Select the sender")
                .titleTextSize_SP(14.5f)
                .cancelText(mApplication.getString(R.string.cancel))
                .show();
        // The click handler is attached after show(). For example, tapping the second row sets
        // sendEmail to the username of mMailAccountBeanList.get(1).
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            sendEmail = mMailAccountBeanList.get(position).getUsername();
            mRootView.setTvFromEmail(sendEmail);
            dialog.dismiss();
        });
    }

    // 发送邮件
    public void sendEmailLogic() {
        // The whole field is treated as one address. An empty field only shows a toast. A
        // malformed one opens a confirmation dialog and sends only if the user confirms, and a
        // valid one sends at once.
        String toEmail = mRootView.getToEmailAddress();
        if (TextUtils.isEmpty(mRootView.getToEmailAddress())) {
            ToastUtils.showLong(mApplication.getString(R.string.addresses_null_hint));
        } else if (!RegexUtils.isEmail(toEmail)) {
            DialogUtils.getInstance().functionDialog(mRootView.getActivity(), mApplication.getString(R.string.invalid_address_hint),
                    toEmail + mApplication.getString(R.string.invalid_address_text),
                    mApplication.getString(R.string.send),
                    mApplication.getString(R.string.cancel),
                    v -> sendEmail(toEmail));
        } else {
            sendEmail(toEmail);
        }
    }

    private void sendEmail(String toEmail) {
        // SendMailUtils takes a list, so the single recipient is wrapped in a one-element list.
        List<String> toEmails = new ArrayList<>();
        toEmails.add(toEmail);
        mRootView.showLoading();
        SendMailUtils.getInstance().sendMail(mRootView.getActivity(),
                mEmailContentEntity,
                sendEmail, toEmails,
                (sendState, errorMsg) -> {
                    // Loading is hidden whatever the result, but only while the view still exists.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                    if (sendState) {
                        if (mApplication != null) {
                            ToastUtils.showLong(mApplication.getString(R.string.send_successfully));
                        }
                        if (mRootView != null) {
                            mRootView.killMyself();
                        }
                    } else {
                        // A failure with an empty message shows nothing, and the screen stays open
                        // so the user can retry.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ArmsUtils.snackbarText(errorMsg);
                        }
                    }
                });
    }

}
