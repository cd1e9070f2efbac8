/*
 * Subscription presenter. It passes the model and view to BasePresenter, keeps the error handler,
 * application, image loader and app manager in its own fields, and clears them all in onDestroy.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SubscriptionPresenter extends BasePresenter<SubscriptionContract.Model, SubscriptionContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Dagger calls this constructor with the module's model and view bindings followed by four
     * values taken from the app component.
     */
    @Inject
    public SubscriptionPresenter(SubscriptionContract.Model model, SubscriptionContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * Runs the base teardown first, then drops its four references so the presenter holds nothing
     * from the app after the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
