package com.cydarix.loveurmail.ui.mail.analyzemail;

import io.reactivex.functions.Consumer;

final class AnalyzeMailPresenterLambda6 implements Consumer {
    private final AnalyzeMailPresenter presenter;
    
    private AnalyzeMailPresenterLambda6(final AnalyzeMailPresenter presenter) {
        this.presenter = presenter;
    }
    
    public static Consumer lambdaFactory$(final AnalyzeMailPresenter analyzeMailPresenter) {
        return new AnalyzeMailPresenterLambda6(analyzeMailPresenter);
    }
    
    @Override
    public void accept(final Object aBoolean) throws Exception {
        AnalyzeMailPresenter._lambda$movePrivateMail$5(this.presenter, (Boolean)aBoolean);
    }
}
