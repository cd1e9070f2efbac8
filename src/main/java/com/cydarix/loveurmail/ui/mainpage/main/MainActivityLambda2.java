package com.cydarix.loveurmail.ui.mainpage.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MainActivityLambda2 implements BaseQuickAdapter.OnItemClickListener {
    private final MainActivity activity;

    private MainActivityLambda2(MainActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda2(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MainActivity._lambda$initData$1(activity,adapter,view,position);
    }
}
