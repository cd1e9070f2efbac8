/*
 * Creates FlashPresenter instances. get() resolves the contract model and view, an RxErrorHandler,
 * the Application, an ImageLoader and an AppManager, and constructs a new presenter from them. It
 * then runs member injection on the presenter before returning it. No instance is kept here, so
 * each get() builds a new presenter, though the providers themselves may hand back shared objects.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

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
public final class FlashPresenter_Factory implements Factory<FlashPresenter> {
  // Applied after construction to fill any injected fields or methods of the presenter.
  private final MembersInjector<FlashPresenter> flashPresenterMembersInjector;

  private final Provider<FlashContract.Model> modelProvider;

  // Yields the view the presenter drives; in this package that binding comes through FlashModule's
  // provideFlashView.
  private final Provider<FlashContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public FlashPresenter_Factory(MembersInjector<FlashPresenter> flashPresenterMembersInjector,
      Provider<FlashContract.Model> modelProvider,
      Provider<FlashContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Assertions run only when enabled, so in a normal run a null provider fails later, in get().
    assert flashPresenterMembersInjector != null;
    this.flashPresenterMembersInjector = flashPresenterMembersInjector;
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
  public FlashPresenter get() {
    // Argument order must match FlashPresenter's constructor parameters.
    return MembersInjectors.injectMembers(flashPresenterMembersInjector,
        new FlashPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
  }

  // Only wraps the constructor; no dependency is resolved until get() is called.
  public static Factory<FlashPresenter> create(
      MembersInjector<FlashPresenter> flashPresenterMembersInjector,
      Provider<FlashContract.Model> modelProvider,
      Provider<FlashContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FlashPresenter_Factory(flashPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
