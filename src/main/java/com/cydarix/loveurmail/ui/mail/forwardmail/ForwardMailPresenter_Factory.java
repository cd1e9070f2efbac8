/*
 * Builds ForwardMailPresenter instances for Dagger. It keeps a MembersInjector and one Provider
 * for each constructor argument. get() asks every provider for a value, constructs a new presenter
 * from those values, and runs member injection on it before returning it. The static create method
 * only forwards its arguments to the constructor.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForwardMailPresenter_Factory implements Factory<ForwardMailPresenter> {
  private final MembersInjector<ForwardMailPresenter> forwardMailPresenterMembersInjector;

  private final Provider<ForwardMailContract.Model> modelProvider;

  private final Provider<ForwardMailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public ForwardMailPresenter_Factory(
      MembersInjector<ForwardMailPresenter> forwardMailPresenterMembersInjector,
      Provider<ForwardMailContract.Model> modelProvider,
      Provider<ForwardMailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These null checks only run when JVM assertions are enabled. Without them, a null provider is
    // stored as-is and fails later, inside get().
    assert forwardMailPresenterMembersInjector != null;
    this.forwardMailPresenterMembersInjector = forwardMailPresenterMembersInjector;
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

  @Override
  public ForwardMailPresenter get() {
    // Each call makes a new presenter, so any reuse across calls depends on how this factory is
    // wrapped. Providers are queried in constructor-parameter order, and member injection runs on
    // the object before it is returned.
    return MembersInjectors.injectMembers(
        forwardMailPresenterMembersInjector,
        new ForwardMailPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * The arguments must appear in the same order as the constructor's parameters, since they are
   * passed through positionally.
   */
  public static Factory<ForwardMailPresenter> create(
      MembersInjector<ForwardMailPresenter> forwardMailPresenterMembersInjector,
      Provider<ForwardMailContract.Model> modelProvider,
      Provider<ForwardMailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ForwardMailPresenter_Factory(
        forwardMailPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
