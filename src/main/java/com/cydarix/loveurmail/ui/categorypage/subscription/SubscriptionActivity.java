/*
 * Supplies the view side of the subscription contract. setupActivityComponent builds a
 * DaggerSubscriptionComponent from the app component and a SubscriptionModule holding this
 * activity, then injects into the activity. The contract callbacks map directly onto the base
 * activity's progress dialog, a long toast, ArmsUtils.startActivity and finish().
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.app.BaseWEActivity;

/**
 * Subscription screen: wired through its component, but no layout and nothing starts it.
 */
public class SubscriptionActivity extends BaseWEActivity<SubscriptionPresenter> implements SubscriptionContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module is built around this activity, so the component's view binding points back to
        // this instance; inject(this) then hands the activity to the component's injector.
        DaggerSubscriptionComponent
                .builder()
                .appComponent(appComponent)
                .subscriptionModule(new SubscriptionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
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
        // A null message fails on this check, before any toast is attempted.
        Preconditions.checkNotNull(message);
        ToastUtils.showLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        // A null intent is likewise rejected before the start is attempted.
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
