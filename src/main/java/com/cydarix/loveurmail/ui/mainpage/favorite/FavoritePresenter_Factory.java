/*
 * Builds a new FavoritePresenter on every get from six providers: model, view, error handler,
 * Application, image loader and app manager. It then runs member injection on the result. With the
 * model and view factories above, each call produces a presenter wired to the FavoriteModule's
 * view and a model taken from FavoriteModel's provider.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FavoritePresenter_Factory implements Factory<FavoritePresenter> {
    /**
     * Runs on the presenter after its constructor has finished, for any fields or methods marked
     * for injection.
     */
    private final MembersInjector<FavoritePresenter> favoritePresenterMembersInjector;

    private final Provider<FavoriteContract.Model> modelProvider;

    /**
     * Supplies the View that FavoriteModule holds, so the presenter's mRootView is the activity
     * that built the component.
     */
    private final Provider<FavoriteContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * The asserts reject null providers only when Java assertions are enabled; each provider is
     * stored and reused for every later get.
     */
    public FavoritePresenter_Factory(
            MembersInjector<FavoritePresenter> favoritePresenterMembersInjector,
            Provider<FavoriteContract.Model> modelProvider,
            Provider<FavoriteContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        assert favoritePresenterMembersInjector != null;
        this.favoritePresenterMembersInjector = favoritePresenterMembersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert rootViewProvider != null;
        this.rootViewProvider = rootViewProvider;
        assert handlerProvider != null;
        this.handlerProvider = handlerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Providers are called in the constructor's parameter order, so each get takes a new value
     * from each provider, apart from the ones that are scoped.
     */
    @Override
    public FavoritePresenter get() {
        return MembersInjectors.injectMembers(
                favoritePresenterMembersInjector,
                new FavoritePresenter(
                        modelProvider.get(),
                        rootViewProvider.get(),
                        handlerProvider.get(),
                        applicationProvider.get(),
                        imageLoaderProvider.get(),
                        appManagerProvider.get()));
    }

    /**
     * Static entry point with the same seven arguments, in the same order as the constructor it
     * forwards to.
     */
    public static Factory<FavoritePresenter> create(
            MembersInjector<FavoritePresenter> favoritePresenterMembersInjector,
            Provider<FavoriteContract.Model> modelProvider,
            Provider<FavoriteContract.View> rootViewProvider,
            Provider<RxErrorHandler> handlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new FavoritePresenter_Factory(
                favoritePresenterMembersInjector,
                modelProvider,
                rootViewProvider,
                handlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
