package com.cydarix.loveurmail.ui.mainpage.main;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

final class MainActivityLambda5 implements SwipeMenuItemClickListener {
    private final MainActivity activity;

    private MainActivityLambda5(MainActivity activity) {
        this.activity = activity;
    }

    public static SwipeMenuItemClickListener lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda5(activity);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        MainActivity._lambda$initData$5(activity,menuBridge);
    }
}
