package com.cydarix.loveurmail.ui.mainpage.main;

final class MainActivityLambda12 implements Runnable {
    private final MainActivity activity;

    private MainActivityLambda12(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable lambdaFactory$(MainActivity activity) {
        return new MainActivityLambda12(activity);
    }

    @Override
    public void run() {
        MainActivity._lambda$null$10(activity);
    }
}
