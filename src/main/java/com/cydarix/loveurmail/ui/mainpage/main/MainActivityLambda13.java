package com.cydarix.loveurmail.ui.mainpage.main;

import io.reactivex.functions.Consumer;

final class MainActivityLambda13 implements Consumer {
    private final MainActivity activity;
    private final int position;

    private MainActivityLambda13(MainActivity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    public static Consumer lambdaFactory$(MainActivity activity,int position) {
        return new MainActivityLambda13(activity,position);
    }

    @Override
    public void accept(Object result) throws Exception {
        MainActivity._lambda$null$4(activity,position,result);
    }
}
