/*
 * Builds SubscriptionManagementPresenter instances for dependency injection. The constructor keeps
 * a members injector and one provider for each presenter constructor argument. Each get() call
 * pulls a value from every provider, passes them to the presenter constructor in a fixed order,
 * then runs the members injector on the new presenter before returning it. The static create
 * method only forwards its arguments to the constructor.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SubscriptionManagementPresenter_Factory
    implements Factory<SubscriptionManagementPresenter> {
  /**
   * Applied by get() to every new presenter, after construction, to fill injected fields and
   * methods.
   */
  private final MembersInjector<SubscriptionManagementPresenter>
      subscriptionManagementPresenterMembersInjector;

  /**
   * The six providers below are read in declaration order, one value each, whenever get() builds a
   * presenter.
   */
  private final Provider<SubscriptionManagementContract.Model> modelProvider;

  private final Provider<SubscriptionManagementContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SubscriptionManagementPresenter_Factory(
      MembersInjector<SubscriptionManagementPresenter>
          subscriptionManagementPresenterMembersInjector,
      Provider<SubscriptionManagementContract.Model> modelProvider,
      Provider<SubscriptionManagementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts only run when the JVM has assertions enabled. With assertions off, a null
    // argument is stored as is and only surfaces when get() calls it.
    assert subscriptionManagementPresenterMembersInjector != null;
    this.subscriptionManagementPresenterMembersInjector =
        subscriptionManagementPresenterMembersInjector;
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
  public SubscriptionManagementPresenter get() {
    // The argument order follows the SubscriptionManagementPresenter constructor: model, view,
    // error handler, application, image loader, app manager. Each call creates a new presenter.
    // Whether its dependencies are shared between presenters depends on how the providers passed
    // in are scoped.
    return MembersInjectors.injectMembers(
        subscriptionManagementPresenterMembersInjector,
        new SubscriptionManagementPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point with the same arguments and order as the constructor. It adds no checks or
   * caching of its own.
   */
  public static Factory<SubscriptionManagementPresenter> create(
      MembersInjector<SubscriptionManagementPresenter>
          subscriptionManagementPresenterMembersInjector,
      Provider<SubscriptionManagementContract.Model> modelProvider,
      Provider<SubscriptionManagementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SubscriptionManagementPresenter_Factory(
        subscriptionManagementPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
