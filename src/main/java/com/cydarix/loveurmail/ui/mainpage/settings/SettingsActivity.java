/*
 * Lets the user pick which inbox app opens private mail and clear the cache, forwarding every
 * choice to the presenter and drawing what the presenter tells it to. setupActivityComponent
 * builds the settings component and injects mPresenter, which initData and onClick both use, so
 * that injection must already have happened. initData looks up the views, attaches the four click
 * listeners and then asks the presenter to set up the view state. The presenter calls back through
 * the view methods to hide or show the inbox list and to set the two selection images.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;

/**
 * Settings: which inbox app opens private mail, and clearing the cache.
 */
public class SettingsActivity extends BaseWEActivity<SettingsPresenter> implements SettingsContract.View, View.OnClickListener {

    /**
     * Set in initData; the select-inbox callbacks dereference it, so they need initData to have
     * run first.
     */
    private LinearLayout mLlSelectInbox;
    private ImageView mIvGmailAppSelect;
    private ImageView mIvManufactureAppSelect;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passing this activity into SettingsModule is what makes it the presenter's view.
        DaggerSettingsComponent
                .builder()
                .appComponent(appComponent)
                .settingsModule(new SettingsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("Settings");
        mLlSelectInbox = findViewById(R.id.ll_select_inbox);
        mIvGmailAppSelect = findViewById(R.id.iv_gmail_app_select);
        mIvManufactureAppSelect = findViewById(R.id.iv_manufacture_app_select);
        // All four rows route to onClick below, which tells them apart by id.
        findViewById(R.id.ti_select_inbox).setOnClickListener(this);
        findViewById(R.id.rl_gmail_app).setOnClickListener(this);
        findViewById(R.id.rl_manufacture_app).setOnClickListener(this);
        findViewById(R.id.ti_clear_cache).setOnClickListener(this);
        // Runs after the views are found and listeners set, so callbacks from the presenter see
        // non-null fields.
        mPresenter.setView();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.ti_select_inbox:
                mPresenter.moveLlSelectInboxControl();
                break;
            case R.id.rl_gmail_app:
                mPresenter.gmailAppSelect();
                break;
            case R.id.rl_manufacture_app:
                mPresenter.manufactureSelect();
                break;
            case R.id.ti_clear_cache:
                mPresenter.clearCache();
                break;
        }
    }

    /**
     * Only visibility changes: GONE hides the inbox list and frees its layout space; nothing is
     * moved.
     */
    @Override
    public void moveLlSelectInboxToTop() {
        mLlSelectInbox.setVisibility(View.GONE);
    }

    @Override
    public void moveLlSelectInboxToBottom() {
        // VISIBLE shows the list again in its place in the layout.
        mLlSelectInbox.setVisibility(View.VISIBLE);
    }

    @Override
    public void setIvGmailAppSelect(int resId) {
        // resId must name a drawable resource for the image view.
        mIvGmailAppSelect.setImageResource(resId);
    }

    @Override
    public void setIvManufactureAppSelectImage(int resId) {
        mIvManufactureAppSelect.setImageResource(resId);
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
        // A null message throws here, before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before any activity start is attempted.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
