package com.cydarix.loveurmail.ui.mainpage.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class MainActivityLambda10 implements SwipeRefreshLayout.OnRefreshListener {
    private final MainActivity activity;

    private MainActivityLambda10(MainActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda10(activity);
    }

    @Override
    public void onRefresh() {
        MainActivity._lambda$initData$11(activity);
    }
}
