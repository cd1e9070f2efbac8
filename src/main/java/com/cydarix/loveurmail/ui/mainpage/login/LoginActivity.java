/*
 * Login screen for one mail service, picked by the "login_type" intent extra. After Dagger injects
 * the presenter, initData passes that extra to LoginPresenter, which calls back into the View
 * methods here to set the logo, hint, guide link and password visibility. Taps on the eye icon,
 * the guide link and the login button go to the presenter, which checks the input and runs the
 * login. On success the presenter calls startAnalyzeMail to open the analysis screen and close
 * this one and the mailbox picker. Entering the screen also clears the app's notification badge.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.NotificationUtils;
import com.cydarix.loveurmail.app.utils.WidgetUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

import me.leolin.shortcutbadger.ShortcutBadger;

public class LoginActivity extends BaseWEActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.loginLogo)
    ImageView loginLogo;
    @BindView(R.id.loginMailId)
    EditText loginMailId;
    @BindView(R.id.loginMailPassword)
    EditText loginMailPassword;
    @BindView(R.id.loginMailPasswordShow)
    ImageView loginMailPasswordShow;
    @BindView(R.id.loginProtocol)
    CommonFontTextView loginProtocol;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the login component from the app-wide component and a module that holds this
        // activity as the View, then injects mPresenter. initData and the click handler both use
        // mPresenter, so this injection has to happen before them.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that holds the views bound by the @BindView fields above.
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("LUM");
        // getStringExtra returns null when the extra is absent, and the presenter switches on this
        // value, so callers have to supply "login_type".
        mPresenter.updateView(getIntent().getStringExtra("login_type"));

        //清除通知红点
        if(!NotificationUtils.getInstance().isBadgeCounterSupported()){
            NotificationUtils.getInstance().cancel();
        }else {
            ShortcutBadger.removeCount(this);
        }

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
        // Null or empty messages are dropped, so a failed login with no error text shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before handing it to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setLogo(int rId) {
        loginLogo.setImageResource(rId);
    }

    @Override
    public void setMailIdHint(String hint) {
        loginMailId.setHint(hint);
    }

    @Override
    public void showProtocolText(boolean isShow) {
        // INVISIBLE rather than GONE keeps the link's space in the layout, so the form does not
        // shift between login types.
        loginProtocol.setVisibility( isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPWInputState(int type, int rId) {
        // type is an InputType flag set. The presenter alternates between plain text and masked
        // password text and passes the eye icon that matches each state.
        loginMailPassword.setInputType(type);
        loginMailPasswordShow.setImageResource(rId);
    }

    @Override
    public void startProtocol(String url) {
        WidgetUtils.getInstance().startSystemActivity(this, 6, 0, url);
    }

    @Override
    public void startAnalyzeMail(MailAccountBean mailAccountBean) {
        // Order matters here: the analysis screen starts with the account under the extra key
        // "MailAccountBean", this activity finishes, and then the presenter is asked to close the
        // mailbox-selection screen.
        launchActivity(new Intent(this, AnalyzeMailActivity.class)
                .putExtra("MailAccountBean",mailAccountBean));
        killMyself();
        mPresenter.finishSelectmailbox();
    }


    @OnClick({R.id.loginMailPasswordShow, R.id.loginProtocol, R.id.loginBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginMailPasswordShow: //密码显示/隐藏
                mPresenter.showPW();
                break;
            case R.id.loginProtocol: //协议
                mPresenter.startProtocol();
                break;
            case R.id.loginBtn: //登陆
                // Field text is passed untrimmed; all validation happens in the presenter's login.
                mPresenter.login(loginMailId.getText().toString(), loginMailPassword.getText().toString());
                break;
        }
    }

}
