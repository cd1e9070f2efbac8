/*
 * Creates a SubscriptionPresenter on each get call from six providers: the contract model, the
 * view, an RxErrorHandler, the Application, an ImageLoader and an AppManager. Their values go to
 * the presenter's constructor in that order. After construction the members injector fills the
 * presenter's injected fields before it is returned. The static create method and the constructor
 * only store the seven collaborators, and nothing is cached, so two get calls yield two presenters
 * unless the caller wraps this factory.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionPresenter_Factory implements Factory<SubscriptionPresenter> {
  // Runs after the constructor, so the fields it injects are still unset while the presenter's
  // constructor executes.
  private final MembersInjector<SubscriptionPresenter> subscriptionPresenterMembersInjector;

  private final Provider<SubscriptionContract.Model> modelProvider;

  private final Provider<SubscriptionContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  // All seven arguments are required; the asserts reject nulls only when Java assertions are
  // enabled.
  public SubscriptionPresenter_Factory(
      MembersInjector<SubscriptionPresenter> subscriptionPresenterMembersInjector,
      Provider<SubscriptionContract.Model> modelProvider,
      Provider<SubscriptionContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {  
    assert subscriptionPresenterMembersInjector != null;
    this.subscriptionPresenterMembersInjector = subscriptionPresenterMembersInjector;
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
  public SubscriptionPresenter get() {  
    // Each provider is asked once per call, and an exception from any of them propagates before a
    // presenter exists.
    return MembersInjectors.injectMembers(subscriptionPresenterMembersInjector, new SubscriptionPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
  }

  public static Factory<SubscriptionPresenter> create(
      MembersInjector<SubscriptionPresenter> subscriptionPresenterMembersInjector,
      Provider<SubscriptionContract.Model> modelProvider,
      Provider<SubscriptionContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {  
      return new SubscriptionPresenter_Factory(subscriptionPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
