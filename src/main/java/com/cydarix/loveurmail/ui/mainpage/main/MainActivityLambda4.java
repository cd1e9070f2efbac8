package com.cydarix.loveurmail.ui.mainpage.main;

import android.view.View;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

final class MainActivityLambda4 implements SwipeItemClickListener {
    private final MainActivity activity;

    private MainActivityLambda4(MainActivity activity) {
        this.activity = activity;
    }

    public static SwipeItemClickListener lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda4(activity);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        MainActivity._lambda$initData$3(activity,itemView,position);
    }
}
