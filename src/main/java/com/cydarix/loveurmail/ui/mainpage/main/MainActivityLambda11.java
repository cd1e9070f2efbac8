package com.cydarix.loveurmail.ui.mainpage.main;

import com.cydarix.loveurmail.model.entity.MailAccountBean;

final class MainActivityLambda11 implements Runnable {
    private final MainActivity activity;
    private final MailAccountBean bean;
    private final boolean success;

    private MainActivityLambda11(MainActivity activity,MailAccountBean bean,boolean success) {
        this.activity = activity;
        this.bean=bean;
        this.success=success;
    }

    public static Runnable lambdaFactory$(MainActivity activity,MailAccountBean bean,boolean success) {
        return new MainActivityLambda11(activity,bean,success);
    }

    @Override
    public void run() {
        MainActivity._lambda$mailCallback$12(activity,bean,success);
    }
}
