package com.cydarix.loveurmail.ui.discover.discovercategory;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DiscoverCategoryPresenter_Factory implements Factory<DiscoverCategoryPresenter> {
  private final MembersInjector<DiscoverCategoryPresenter> discoverCategoryPresenterMembersInjector;

  private final Provider<DiscoverCategoryContract.Model> modelProvider;

  private final Provider<DiscoverCategoryContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DiscoverCategoryPresenter_Factory(
      MembersInjector<DiscoverCategoryPresenter> discoverCategoryPresenterMembersInjector,
      Provider<DiscoverCategoryContract.Model> modelProvider,
      Provider<DiscoverCategoryContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    assert discoverCategoryPresenterMembersInjector != null;
    this.discoverCategoryPresenterMembersInjector = discoverCategoryPresenterMembersInjector;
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
  public DiscoverCategoryPresenter get() {
    return MembersInjectors.injectMembers(
        discoverCategoryPresenterMembersInjector,
        new DiscoverCategoryPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  public static Factory<DiscoverCategoryPresenter> create(
      MembersInjector<DiscoverCategoryPresenter> discoverCategoryPresenterMembersInjector,
      Provider<DiscoverCategoryContract.Model> modelProvider,
      Provider<DiscoverCategoryContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DiscoverCategoryPresenter_Factory(
        discoverCategoryPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
