package com.cydarix.loveurmail;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.cydarix.loveurmail.app.utils.UnCapturedExceptionRecord;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * LUM application: builds the AppComponent (Retrofit on APP_DOMAIN, activity tracking, error handling).
 */
public class LoveURMailApplication extends Application implements App {
    private static LoveURMailApplication mInstance;
    private AppComponent mAppComponent;
    private Handler mHandler;

    public static LoveURMailApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mHandler = new Handler(Looper.getMainLooper());
        Utils.init(this);
        UnCapturedExceptionRecord.getInstance().init();
        Gson gson = new Gson();
        mAppComponent = new AppComponentImpl(this,
                AppManager.getAppManager().init(this),
                new RepositoryManager(getString(R.string.APP_DOMAIN), gson),
                new RxErrorHandler(this, (context, t) -> Log.w("Catch-Error", t)),
                new ImageLoader(),
                gson);
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * The top (most recently created, still alive) activity.
     */
    public Activity getActivity() {
        return mAppComponent.appManager().getTopActivity();
    }
}
