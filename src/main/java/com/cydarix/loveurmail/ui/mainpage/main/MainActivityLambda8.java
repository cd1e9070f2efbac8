package com.cydarix.loveurmail.ui.mainpage.main;

import android.view.View;

final class MainActivityLambda8 implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivityLambda8(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda8(activity);
    }
    @Override
    public void onClick(View view) {
        MainActivity._lambda$initData$8(activity,view);
    }
}
