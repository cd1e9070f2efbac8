/* Stand-in for MVPArms (JessYan) DaggerAppComponent: a plain AppComponent over the objects the application builds. */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each accessor returns the object passed to the constructor, unchecked, whereas the
 * Dagger-generated DaggerAppComponent builds these objects itself from its modules.
 */
public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private final Gson mGson;

    public AppComponentImpl(Application application, AppManager appManager, IRepositoryManager repositoryManager,
                            RxErrorHandler rxErrorHandler, ImageLoader imageLoader, Gson gson) {
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mRepositoryManager = repositoryManager;
        this.mRxErrorHandler = rxErrorHandler;
        this.mImageLoader = imageLoader;
        this.mGson = gson;
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Gson gson() {
        return mGson;
    }
}
