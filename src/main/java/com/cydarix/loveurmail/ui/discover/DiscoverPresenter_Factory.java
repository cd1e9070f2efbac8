/*
 * Builds DiscoverPresenter instances for Dagger. Each get() takes a value from every one of its
 * six providers, calls the presenter constructor, then runs the members injector over the new
 * object before returning it. The factory stores only the injector and the providers, and create
 * is a static shortcut to the constructor with the same argument order.
 */
package com.cydarix.loveurmail.ui.discover;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final MembersInjector<DiscoverPresenter> discoverPresenterMembersInjector;

  private final Provider<DiscoverContract.Model> modelProvider;

  private final Provider<DiscoverContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DiscoverPresenter_Factory(
      MembersInjector<DiscoverPresenter> discoverPresenterMembersInjector,
      Provider<DiscoverContract.Model> modelProvider,
      Provider<DiscoverContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null is stored and fails only when get() dereferences it.
    assert discoverPresenterMembersInjector != null;
    this.discoverPresenterMembersInjector = discoverPresenterMembersInjector;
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
   * Nothing is cached here, so each call asks every provider again and builds a new presenter.
   */
  @Override
  public DiscoverPresenter get() {
    // The constructor runs before member injection, so any fields filled by the members injector
    // are still unset while the constructor body executes.
    return MembersInjectors.injectMembers(
        discoverPresenterMembersInjector,
        new DiscoverPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Returns the new factory as the Factory interface, so callers depend only on get().
   */
  public static Factory<DiscoverPresenter> create(
      MembersInjector<DiscoverPresenter> discoverPresenterMembersInjector,
      Provider<DiscoverContract.Model> modelProvider,
      Provider<DiscoverContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DiscoverPresenter_Factory(
        discoverPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
