/*
 * Screen shown while the user's mailbox is analysed. On entry it shows or hides a welcome block
 * based on a stored preference, sets that preference, loads an image and asks the presenter for a
 * token. Tapping the start text opens a GuidePopupwindow anchored on the welcome text. Gmail
 * authorization results arrive in onActivityResult and either resume the presenter's mail or
 * folder fetch or close the screen. When the presenter calls analyzeFinish, the activity clears
 * Cache.isLogining, opens CategoryActivity and finishes; a first back press is swallowed.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryActivity;
import com.cydarix.loveurmail.ui.widget.GuidePopupwindow;

/**
 * The presenter field comes from BaseWEActivity and is filled by the Dagger component built in
 * setupActivityComponent.
 */
public class AnalyzeMailActivity extends BaseWEActivity<AnalyzeMailPresenter> implements AnalyzeMailContract.View {
    @BindView(R.id.tv_welcome)
    TextView mTvWelcome;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mailAnalyzeLoadImg)
    ImageView mMailAnalyzeLoadImg;
    @BindView(R.id.tv_enjoy)
    TextView mTvEnjoy;
    @BindView(R.id.tv_step)
    TextView mTvStep;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    private GuidePopupwindow mGuidePopupwindow;

    /**
     * Passing this activity to AnalyzeMailModule makes it the view the presenter talks to. inject
     * then sets mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAnalyzeMailComponent
                .builder()
                .appComponent(appComponent)
                .analyzeMailModule(new AnalyzeMailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base class inflates this layout id.
        return R.layout.activity_analyze_mail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A stored value of "second" marks a returning user. A null or any other value counts as a
        // first visit and shows the welcome block.
        String isFirst = DataHelper.getStringSF(this, "guide_analyze_isfirst");
        boolean isFirstFlag;
        if(isFirst != null && isFirst.equals("second")){
            isFirstFlag = false;
        }else{
            isFirstFlag = true;
        }
        isFirst(isFirstFlag);
        setData();
        // The presenter's work begins here, after the views are configured.
        mPresenter.getLUMToken();
    }


    public void setData(){
        // This is written on every entry, so every later launch hides the welcome block however
        // this one ends.
        DataHelper.setStringSF(this, "guide_analyze_isfirst", "second");
        // Loads a raw resource through an android.resource URI into the image view with Glide.
        Glide.with(this)
                .load("android.resource://com.cydarix.loveurmail/raw/icon_analyze_load")
                .into(mMailAnalyzeLoadImg);

        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new popup. The field keeps only the latest one, which is the
                // one dismissMailAnalyzeDialog closes.
                mGuidePopupwindow = new GuidePopupwindow(AnalyzeMailActivity.this);
                mGuidePopupwindow.show(mTvWelcome);

            }
        });
    }

    /**
     * 第一次
     */
    public void isFirst(boolean first){
        // All five texts are toggled together; the image view stays visible either way.
        if(first){
            mTvWelcome.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvEnjoy.setVisibility(View.VISIBLE);
            mTvStep.setVisibility(View.VISIBLE);
            mTvStart.setVisibility(View.VISIBLE);
        }else{
            mTvWelcome.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            mTvEnjoy.setVisibility(View.GONE);
            mTvStep.setVisibility(View.GONE);
            mTvStart.setVisibility(View.GONE);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws from Preconditions before any toast is shown.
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
    public void dismissMailAnalyzeDialog() {
        // Does nothing if no popup was ever created or if it is already hidden.
        if (mGuidePopupwindow != null && mGuidePopupwindow.isShowing()) {
            mGuidePopupwindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the window goes away, and the login flag is reset on every
        // exit path, not only after a finished analysis.
        dismissMailAnalyzeDialog();
        Cache.isLogining = false;
        super.onDestroy();
    }

    @Override
    public void analyzeFinish() {
        // The steps are posted with runOnUiThread, so the caller can be on any thread. The order
        // is: clear the flag, open CategoryActivity, notify the presenter, then finish.
        runOnUiThread(() -> {
            Cache.isLogining = false;
            launchActivity(new Intent(this, CategoryActivity.class).putExtra("FromType",CategoryActivity.FROM_TYPE_ANALYZEMAIL));
            mPresenter.finishSelectmailbox();
            killMyself();
        });
    }

    @Override
    public BaseWEActivity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each authorization request resumes the step it interrupted: mails or labels. A denial
        // shows a toast, closes the popup and finishes the screen.
        switch (requestCode) {
            case GmailUtils.REQUEST_AUTHORIZATION_GET_MAIL://获取邮件授权
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    mPresenter.getMails(this);
                } else {
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                    dismissMailAnalyzeDialog();
                    killMyself();
                }
                break;
            case GmailUtils.REQUEST_AUTHORIZATION_GET_LABEL://获取邮箱分类授权
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    mPresenter.getFolder(this);
                } else {
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                    dismissMailAnalyzeDialog();
                    killMyself();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) skips super and returns false, so the base back
        // handling never starts from it. Repeated presses and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //拦截返回事件
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
