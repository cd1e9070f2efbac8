package com.cydarix.loveurmail.ui.mail.analyzemail;

final class AnalyzeMailPresenterLambda5 implements Runnable {
    private final AnalyzeMailPresenter presenter;
    
    private AnalyzeMailPresenterLambda5(final AnalyzeMailPresenter presenter) {
        this.presenter = presenter;
    }
    
    public static Runnable lambdaFactory$(final AnalyzeMailPresenter analyzeMailPresenter) {
        return new AnalyzeMailPresenterLambda5(analyzeMailPresenter);
    }
    
    @Override
    public void run() {
        AnalyzeMailPresenter._lambda$analyzePrepare$4(this.presenter);
    }
}
