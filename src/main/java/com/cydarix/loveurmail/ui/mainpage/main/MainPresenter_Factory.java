/*
 * Builds MainPresenter instances for Dagger. The constructor keeps one provider for each
 * MainPresenter constructor argument, plus a members injector. On each get() call it pulls a value
 * from every provider, constructs the presenter, then runs member injection on the new object
 * before returning it.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<Application> applicationProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    /**
     * Applied only after the MainPresenter constructor has run, so any member-injected fields are
     * unset while the constructor executes.
     */
    private final MembersInjector<MainPresenter> mainPresenterMembersInjector;
    private final Provider<MainContract.Model> modelProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<MainContract.View> viewProvider;

    public MainPresenter_Factory(MembersInjector<MainPresenter> mainPresenterMembersInjector, Provider<MainContract.Model> modelProvider, Provider<MainContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        // Java assert checks run only when assertions are enabled; with them off, a null argument
        // is stored as is and fails only when get() uses it.
        assert mainPresenterMembersInjector != null;
        this.mainPresenterMembersInjector = mainPresenterMembersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert rxErrorHandlerProvider != null;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert appManagerProvider != null;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * Each call creates a new presenter, so whether instances are shared depends on how the
     * providers are scoped. The argument order must match the MainPresenter constructor: model,
     * view, error handler, application, image loader, app manager.
     */
    public MainPresenter get() {
        return MembersInjectors.injectMembers(this.mainPresenterMembersInjector, new MainPresenter(this.modelProvider.get(), this.viewProvider.get(), this.rxErrorHandlerProvider.get(), this.applicationProvider.get(), this.imageLoaderProvider.get(), this.appManagerProvider.get()));
    }

    /**
     * Passes its parameters straight through to the constructor in the same order.
     */
    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> mainPresenterMembersInjector, Provider<MainContract.Model> modelProvider, Provider<MainContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
        return new MainPresenter_Factory(mainPresenterMembersInjector, modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
