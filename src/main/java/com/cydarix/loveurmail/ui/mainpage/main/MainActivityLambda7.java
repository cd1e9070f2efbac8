package com.cydarix.loveurmail.ui.mainpage.main;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

final class MainActivityLambda7 implements SwipeMenuRecyclerView.LoadMoreListener {
    private final MainActivity activity;

    private MainActivityLambda7(MainActivity activity) {
        this.activity = activity;
    }

    public static SwipeMenuRecyclerView.LoadMoreListener lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda7(activity);
    }

    @Override
    public void onLoadMore() {
        MainActivity._lambda$initData$7(activity);
    }
}
