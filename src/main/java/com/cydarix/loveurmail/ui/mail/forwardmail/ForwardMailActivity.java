/*
 * Runs the forward-mail screen. Dagger injection gives this activity a presenter that uses it as
 * the contract view. The presenter fills the sender and subject labels and the quoted message
 * through the contract setters. The activity passes its toolbar and sender-row clicks back to the
 * presenter. The recipient typed by the user is read on demand. The result of an authorization
 * request for sending returns through onActivityResult.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.app.utils.SendMailUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.ui.widget.BestWebView;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

/**
 * @desc: forward mail page
 */
public class ForwardMailActivity extends BaseWEActivity<ForwardMailPresenter> implements ForwardMailContract.View{

    /**
     * Shows the forwarded message as HTML. The back key steps through its history, and it is
     * destroyed in onDestroy.
     */
    @BindView(R.id.wb_forward_mail) BestWebView mWbForwardMail;
    @BindView(R.id.progress_bar_forward_mail) ProgressBar mProgressBarForwardMail;

    /**
     * Header labels filled by the presenter through setTvFromEmail and setTvSubject. The recipient
     * field below is read back through getToEmailAddress.
     */
    @BindView(R.id.tv_from_email) CommonFontTextView mTvFromEmail;
    @BindView(R.id.et_to_email) EditText mEtToEmail;
    @BindView(R.id.tv_subject) CommonFontTextView mTvSubject;

    /**
     * Builds the activity-scoped component from the app component and a module that holds this
     * activity as the contract view, then injects mPresenter. Until this runs, mPresenter stays
     * unset.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerForwardMailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .forwardMailModule(new ForwardMailModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns the layout resource id the screen is built from, rather than inflating it here.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_forward_mail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.forward));

        // 设置称View层，做一些视图初始化操作
        mPresenter.setView();

        // setup WebView
        mWbForwardMail.setBaseActivity(this);
        // Hands the web view its host activity and the progress bar bound from the same layout.
        mWbForwardMail.setProgressBar(mProgressBarForwardMail);
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the superclass teardown, so its resources are released
        // along with the screen.
        mWbForwardMail.destroy();
        super.onDestroy();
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
        // A null message fails at once here instead of reaching the toast.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both bound views share this handler. The toolbar action asks the presenter to send the mail,
     * and the sender row asks it to open its action sheet.
     */
    @OnClick({R.id.toolbar_function, R.id.rl_from_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_function:
                //发邮件
                mPresenter.sendEmailLogic();
                break;
            case R.id.rl_from_email:
                mPresenter.ActionSheetDialog();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setTvFromEmail(String tvFromEmail) {
        mTvFromEmail.setText(tvFromEmail);
    }

    @Override
    public void setTvSubject(String tvSubject) {
        mTvSubject.setText(tvSubject);
    }

    @Override
    public void showWbForwardMail(EmailContentEntity emailContentEntity) {
        try {
            // Builds the forwarded body from the stored message, with its timestamp formatted as
            // month/day/year. It is loaded as UTF-8 HTML with a null base URL. Any exception,
            // including one from a null entity, is printed and leaves the web view as it was.
            String spliceContent = SendMailUtils.getInstance().spliceContent(
                    emailContentEntity.getSenderName()
                    , emailContentEntity.getSenderEmail()
                    , DateTimeUtils.getInstance().getTimestamp2Date("MM/dd/yyyy", emailContentEntity.getEmailDate())
                    , emailContentEntity.getSubject()
                    , emailContentEntity.getReciverEmail()
                    , emailContentEntity.getEmailContent());

            mWbForwardMail.loadDataWithBaseURL(null, spliceContent, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getToEmailAddress() {
        // Returns the raw text of the recipient field, untrimmed and possibly empty.
        return mEtToEmail.getText().toString();
    }


    //返回键,WebView后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            //按返回键时，会退出Activity或关闭对话框（当Webview可以后退时，改为执行网页后退）
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && event.getRepeatCount() == 0) {
                if (mWbForwardMail.canGoBack()) {
                    //返回上一浏览页面
                    mWbForwardMail.goBack();
                    return false;
                } else {
                    //关闭页面
                    finish();
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // GmailUtils turns the result code of the send-authorization request into success or
            // failure. On success the user is asked to try again, because the send is not retried
            // here.
            case GmailUtils.REQUEST_AUTHORIZATION_SENDMAIL: {
                boolean result = GmailUtils.getInstance().requestAuthorizationCallback(resultCode);
                if (result) {
                    Toast.makeText(ForwardMailActivity.this, "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForwardMailActivity.this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
