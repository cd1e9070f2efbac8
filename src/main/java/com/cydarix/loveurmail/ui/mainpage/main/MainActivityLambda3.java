package com.cydarix.loveurmail.ui.mainpage.main;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;

final class MainActivityLambda3 implements SwipeMenuCreator {
    private final MainActivity activity;

    private MainActivityLambda3(MainActivity activity) {
        this.activity = activity;
    }

    public static SwipeMenuCreator lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda3(activity);
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        MainActivity._lambda$initData$2(activity,swipeLeftMenu,swipeRightMenu,viewType);
    }
}
