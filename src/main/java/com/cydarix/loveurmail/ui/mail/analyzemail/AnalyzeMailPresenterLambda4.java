package com.cydarix.loveurmail.ui.mail.analyzemail;

import io.reactivex.functions.Consumer;

final class AnalyzeMailPresenterLambda4 implements Consumer {
    private final AnalyzeMailPresenter presenter;
    
    private AnalyzeMailPresenterLambda4(final AnalyzeMailPresenter presenter) {
        this.presenter = presenter;
    }
    
    public static Consumer lambdaFactory$(final AnalyzeMailPresenter analyzeMailPresenter) {
        return new AnalyzeMailPresenterLambda4(analyzeMailPresenter);
    }
    
    @Override
    public void accept(final Object e) throws Exception {
        AnalyzeMailPresenter._lambda$getMails$3(this.presenter, (Throwable)e);
    }
}
