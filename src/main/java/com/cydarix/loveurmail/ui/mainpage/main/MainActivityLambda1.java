package com.cydarix.loveurmail.ui.mainpage.main;

import android.view.View;

final class MainActivityLambda1 implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivityLambda1(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda1(activity);
    }

    @Override
    public void onClick(View view) {
        MainActivity._lambda$onStart$0(activity,view);
    }
}
