/*
 * Builds a SelectMailboxPresenter on each get() from six providers, then runs a members injector
 * over the new presenter. Each provider is asked once per call, in the order the constructor
 * declares its parameters.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectMailboxPresenter_Factory implements Factory<SelectMailboxPresenter> {
  /**
   * Runs after the constructor on every new presenter, for its field and method injection.
   */
  private final MembersInjector<SelectMailboxPresenter> selectMailboxPresenterMembersInjector;

  /**
   * Supplies the first two constructor arguments, which the presenter hands to BasePresenter.
   */
  private final Provider<SelectMailboxContract.Model> modelProvider;

  private final Provider<SelectMailboxContract.View> rootViewProvider;

  /**
   * Supply the error handler, Application, image loader and app manager in the order the
   * presenter's constructor takes them.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SelectMailboxPresenter_Factory(
      MembersInjector<SelectMailboxPresenter> selectMailboxPresenterMembersInjector,
      Provider<SelectMailboxContract.Model> modelProvider,
      Provider<SelectMailboxContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later when get() is called.
    assert selectMailboxPresenterMembersInjector != null;
    this.selectMailboxPresenterMembersInjector = selectMailboxPresenterMembersInjector;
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
  public SelectMailboxPresenter get() {
    // Each call asks every provider once and builds a fresh presenter. The order matters: model,
    // root view, handler, application, image loader, then app manager, matching the constructor's
    // parameter order. The members injector runs last and its result is returned.
    return MembersInjectors.injectMembers(
        selectMailboxPresenterMembersInjector,
        new SelectMailboxPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point with the same seven arguments, in the same order, as the constructor.
   */
  public static Factory<SelectMailboxPresenter> create(
      MembersInjector<SelectMailboxPresenter> selectMailboxPresenterMembersInjector,
      Provider<SelectMailboxContract.Model> modelProvider,
      Provider<SelectMailboxContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SelectMailboxPresenter_Factory(
        selectMailboxPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
