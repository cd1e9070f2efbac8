package com.cydarix.loveurmail.ui.mail.analyzemail;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AnalyzeMailPresenterLambda7 implements Consumer {
    private final AnalyzeMailPresenter presenter;
    private final List             list;
    
    private AnalyzeMailPresenterLambda7(final AnalyzeMailPresenter presenter, final List list) {
        this.presenter = presenter;
        this.list = list;
    }
    
    public static Consumer lambdaFactory$(final AnalyzeMailPresenter analyzeMailPresenter, final List list) {
        return new AnalyzeMailPresenterLambda7(analyzeMailPresenter, list);
    }
    
    @Override
    public void accept(final Object e) throws Exception {
        AnalyzeMailPresenter._lambda$movePrivateMail$6(this.presenter, this.list, (Throwable)e);
    }
}
