/*
 * Lets the user pick a mail provider and starts that provider's sign-in path. Gmail goes through
 * the presenter, which either asks for Google Play services or opens the account picker; both
 * answers come back through onActivityResult. A picked account is passed to
 * mPresenter.goAnalyzeGmail, which registers it and calls startAnalyzeMail to open
 * AnalyzeMailActivity. Yahoo, iCloud and AOL open LoginActivity with a login_type extra, and
 * Outlook opens EmptyActivity only when Chrome is installed. The presenter comes from the base
 * class and is filled by the component built in setupActivityComponent.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.app.utils.PackageUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;
import com.cydarix.loveurmail.ui.mainpage.empty.EmptyActivity;
import com.cydarix.loveurmail.ui.mainpage.login.LoginActivity;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

public class SelectMailboxActivity extends BaseWEActivity<SelectMailboxPresenter> implements SelectMailboxContract.View {


    @BindView(R.id.tv_service)
    CommonFontTextView tvService;
    @BindView(R.id.tv_service_link)
    CommonFontTextView tvServiceLink;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component from the app-wide component and a module that hands this
        // activity over as the View; inject sets mPresenter, which the click and result handlers
        // below call.
        DaggerSelectMailboxComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .selectMailboxModule(new SelectMailboxModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The views bound with BindView above are looked up in this layout, so their ids must
        // exist there.
        return R.layout.activity_select_mailbox;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.app_name));
        // Fills the terms text and the two tappable policy links under the provider list.
        setSuperLink();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar keeps its navigation icon only when the launching intent carries extra
        // "type" equal to "AddAccount"; with no extras, a null "type" or any other value the icon
        // is removed.
        if (getIntent() == null || getIntent().getStringExtra("type") == null || !getIntent().getStringExtra("type").equals("AddAccount")) {
            mToolbar.setNavigationIcon(null);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two Gmail request codes are handled; any other code just goes to super.
        switch (requestCode) {
            case GmailUtils.REQUEST_GOOGLE_PLAY_SERVICES:
                // A true result only reports that services are now usable; the account picker is
                // not opened here, so the user has to tap Gmail again.
                if (GmailUtils.getInstance().acquireGooglePlayServicesCallback(resultCode)) {
                    showMessage("Google Play service is enabled, please try again");
                } else {
                    showMessage("The Google Play service is missing, expired, invalid, or disabled");
                }
                break;
            case GmailUtils.REQUEST_ACCOUNT_PICKER:
                // Null or empty means no account was returned, and the user gets an error message
                // instead of the analyze flow.
                String gmailAccountStr = GmailUtils.getInstance().chooseAccountCallback(resultCode, data);
                if (!TextUtils.isEmpty(gmailAccountStr)) {
                    mPresenter.goAnalyzeGmail(gmailAccountStr);
                } else {
                    showMessage("Failed to access the account, please try again");
                }
                break;
        }
    }

    @OnClick({R.id.rl_gmail, R.id.rl_yahoo, R.id.rl_icloud, R.id.rl_outlook, R.id.rl_Aol})
    public void onViewClicked(View view) {
        // Each of the five provider rows maps to one branch; any other view id does nothing.
        switch (view.getId()) {
            case R.id.rl_gmail:
                mPresenter.loginGmail(this);
                break;
            case R.id.rl_yahoo:
                // LoginActivity chooses its provider from the login_type extra, so these three
                // strings must match what it expects.
                ArmsUtils.startActivity(new Intent(this, LoginActivity.class).putExtra("login_type", "yahoo_login"));
                break;
            case R.id.rl_icloud:
                ArmsUtils.startActivity(new Intent(this, LoginActivity.class).putExtra("login_type", "iCloud_login"));
                break;
            case R.id.rl_outlook:
                // Outlook sign-in needs the package com.android.chrome; without it only a hint
                // dialog is shown and nothing is launched.
                if (PackageUtils.isAppInstalled(this, "com.android.chrome")) {
                    Intent intent = new Intent(this, EmptyActivity.class);
                    // EmptyActivity receives "Validate" in its status extra.
                    intent.putExtra("status", "Validate");
                    startActivity(intent);
                } else {
                    DialogUtils.getInstance().hintDialog(this, getResources().getString(R.string.hint_new), getResources().getString(R.string.chrome_browser));
                }

                break;
            case R.id.rl_Aol:
                ArmsUtils.startActivity(new Intent(this, LoginActivity.class).putExtra("login_type", "aol_login"));
                break;
        }
    }


    /**
     * Sets the plain intro line, then builds two anchors by appending fixed paths to the
     * APP_DOMAIN string resource. For a domain value D the links become D +
     * "lum-introduce/service.html" and D + "lum-introduce/privacy.html", so D needs a trailing
     * slash for the paths to join.
     */
    public void setSuperLink() {
        String introduce="By using LUM，you agree to the following";
        tvService.setText(introduce);

        String serviceLinks= "<a href="+getString(R.string.APP_DOMAIN)+"lum-introduce/service.html>Terms of Service</a> & " +
                "<a href="+getString(R.string.APP_DOMAIN)+"lum-introduce/privacy.html>Privacy Policy</a>";
        // 为了兼容7.0以下的版本， 继续使用过时的方法

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvServiceLink.setText(Html.fromHtml(serviceLinks, Html.FROM_HTML_MODE_LEGACY));

        } else {
            tvServiceLink.setText(Html.fromHtml(serviceLinks));
        }
        // Without LinkMovementMethod the anchors still render as links but taps on them do
        // nothing.
        tvServiceLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void startAnalyzeMail(MailAccountBean mailAccountBean) {
        // Called back by the presenter after a Gmail account is registered. The bean travels as
        // the "MailAccountBean" extra, so AnalyzeMailActivity has to read it under that key.
        launchActivity(new Intent(this, AnalyzeMailActivity.class).putExtra("MailAccountBean", mailAccountBean));
    }
}
