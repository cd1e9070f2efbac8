/*
 * Builds DiscoverListPresenter instances for Dagger. Each get() pulls one value from each of the
 * six providers and passes them to the presenter constructor in its parameter order. It then runs
 * the members injector on the new object before returning it. The constructor asserts that every
 * dependency is non-null, and create is a static shortcut to that constructor.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DiscoverListPresenter_Factory implements Factory<DiscoverListPresenter> {
  /**
   * Applied to each new presenter after construction, covering any field or method injection the
   * presenter declares.
   */
  private final MembersInjector<DiscoverListPresenter> discoverListPresenterMembersInjector;

  private final Provider<DiscoverListContract.Model> modelProvider;

  private final Provider<DiscoverListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The provider order mirrors the presenter constructor: model, view, error handler, application,
   * image loader, app manager.
   */
  public DiscoverListPresenter_Factory(
      MembersInjector<DiscoverListPresenter> discoverListPresenterMembersInjector,
      Provider<DiscoverListContract.Model> modelProvider,
      Provider<DiscoverListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces
    // later, at get().
    assert discoverListPresenterMembersInjector != null;
    this.discoverListPresenterMembersInjector = discoverListPresenterMembersInjector;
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
  public DiscoverListPresenter get() {
    // Builds a new presenter on every call; the factory itself keeps no instance. Each provider's
    // get() runs once for each presenter.
    return MembersInjectors.injectMembers(
        discoverListPresenterMembersInjector,
        new DiscoverListPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Same result as calling the constructor, returned under the Factory interface.
   */
  public static Factory<DiscoverListPresenter> create(
      MembersInjector<DiscoverListPresenter> discoverListPresenterMembersInjector,
      Provider<DiscoverListContract.Model> modelProvider,
      Provider<DiscoverListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DiscoverListPresenter_Factory(
        discoverListPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
