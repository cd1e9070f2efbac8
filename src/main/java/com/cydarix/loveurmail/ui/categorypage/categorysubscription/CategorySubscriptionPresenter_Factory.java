/*
 * Builds CategorySubscriptionPresenter instances on demand. The constructor stores one members
 * injector and six providers. Each get() asks every provider for a value, passes the values to the
 * presenter constructor and then runs the members injector on the new object. The factory keeps no
 * presenter of its own, so any caching comes from the caller; DaggerCategorySubscriptionComponent
 * wraps it in DoubleCheck.provider and passes a no-op members injector.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CategorySubscriptionPresenter_Factory
    implements Factory<CategorySubscriptionPresenter> {
  /**
   * Runs after the constructor returns, so any field or method injection on the presenter sees a
   * fully built object.
   */
  private final MembersInjector<CategorySubscriptionPresenter>
      categorySubscriptionPresenterMembersInjector;

  private final Provider<CategorySubscriptionContract.Model> modelProvider;

  private final Provider<CategorySubscriptionContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CategorySubscriptionPresenter_Factory(
      MembersInjector<CategorySubscriptionPresenter> categorySubscriptionPresenterMembersInjector,
      Provider<CategorySubscriptionContract.Model> modelProvider,
      Provider<CategorySubscriptionContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts only check anything when assertions are enabled; otherwise a null provider is
    // stored and get() later fails with a NullPointerException when it calls that provider.
    assert categorySubscriptionPresenterMembersInjector != null;
    this.categorySubscriptionPresenterMembersInjector =
        categorySubscriptionPresenterMembersInjector;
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
  public CategorySubscriptionPresenter get() {
    // Every provider is queried on each call, so a provider that does not cache supplies fresh
    // dependencies to every presenter. MembersInjectors.injectMembers returns the same instance it
    // was given, after injecting it.
    return MembersInjectors.injectMembers(
        categorySubscriptionPresenterMembersInjector,
        new CategorySubscriptionPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point used by the component's initialize(). It only forwards to the constructor,
   * so the same non-null requirements apply.
   */
  public static Factory<CategorySubscriptionPresenter> create(
      MembersInjector<CategorySubscriptionPresenter> categorySubscriptionPresenterMembersInjector,
      Provider<CategorySubscriptionContract.Model> modelProvider,
      Provider<CategorySubscriptionContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new CategorySubscriptionPresenter_Factory(
        categorySubscriptionPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
