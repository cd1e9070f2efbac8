/*
 * Dagger injects the presenter at setup, and initData starts the Outlook login only when the
 * launching intent carries status "Validate". getOutlook, part of the view contract, creates the
 * Outlook helper on first use and keeps it, and onActivityResult hands interactive sign-in results
 * back to that same helper. startAnalyzeMail opens the analysis screen with the account and closes
 * this one.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;

/**
 * Outlook sign-in screen: runs the MSAL login through EmptyPresenter, then opens the mail analysis.
 */
public class EmptyActivity extends BaseWEActivity<EmptyPresenter> implements EmptyContract.View {

    private OutLookUtils mOutLookUtils;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEmptyComponent
                .builder()
                .appComponent(appComponent)
                .emptyModule(new EmptyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_empty;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Any other status, or none at all, leaves the screen idle with no login started; calling
        // equals on the literal copes with a missing extra.
        if ("Validate".equals(getIntent().getStringExtra("status"))) {
            mPresenter.loginOutLook(this);
        }
    }

    @Override
    public OutLookUtils getOutlook() {
        // Created once and then reused, so the redirect in onActivityResult reaches the helper
        // that started the login.
        if (mOutLookUtils == null) {
            mOutLookUtils = new OutLookUtils(this);
        }
        return mOutLookUtils;
    }

    @Override
    public void startAnalyzeMail(MailAccountBean mailAccountBean) {
        launchActivity(new Intent(this, AnalyzeMailActivity.class)
                .putExtra("MailAccountBean", mailAccountBean));
        // Finishing removes this screen, so Back from the analysis screen does not land here.
        killMyself();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skipped when no login ever started, because the helper then does not exist.
        if (mOutLookUtils != null) {
            mOutLookUtils.getSampleApp().handleInteractiveRequestRedirect(requestCode, resultCode, data);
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
        // A null message throws here instead of reaching the toast.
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
}
