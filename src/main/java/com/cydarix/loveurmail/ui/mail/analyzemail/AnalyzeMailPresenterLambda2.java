package com.cydarix.loveurmail.ui.mail.analyzemail;

import android.app.Activity;

import io.reactivex.functions.Consumer;

final class AnalyzeMailPresenterLambda2 implements Consumer {
    private final AnalyzeMailPresenter presenter;
    private final Activity activity;
    
    private AnalyzeMailPresenterLambda2(final AnalyzeMailPresenter presenter, final Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }
    
    public static Consumer lambdaFactory$(final AnalyzeMailPresenter analyzeMailPresenter, final Activity activity) {
        return new AnalyzeMailPresenterLambda2(analyzeMailPresenter, activity);
    }
    
    @Override
    public void accept(final Object e) throws Exception {
        AnalyzeMailPresenter._lambda$getFolder$1(this.presenter, this.activity, (Throwable)e);
    }
}
