package com.cydarix.loveurmail.ui.mail.analyzemail;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AnalyzeMailPresenterLambda3 implements Consumer {
    private final AnalyzeMailPresenter presenter;
    
    private AnalyzeMailPresenterLambda3(final AnalyzeMailPresenter presenter) {
        this.presenter = presenter;
    }
    
    public static Consumer lambdaFactory$(final AnalyzeMailPresenter analyzeMailPresenter) {
        return new AnalyzeMailPresenterLambda3(analyzeMailPresenter);
    }
    
    @Override
    public void accept(final Object mailNetVoList) throws Exception {
        AnalyzeMailPresenter._lambda$getMails$2(this.presenter, (List)mailNetVoList);
    }
}
