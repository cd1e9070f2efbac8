/*
 * Builds MailDetailPresenter instances for Dagger from six providers. get() takes one value from
 * each provider in constructor order, constructs a new presenter, then runs the members injector
 * on it before returning it. create is the static entry point that wraps the members injector and
 * the providers in a factory.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MailDetailPresenter_Factory implements Factory<MailDetailPresenter> {
  /**
   * Applied after construction, so any injected fields are filled in only once the constructor has
   * finished.
   */
  private final MembersInjector<MailDetailPresenter> mailDetailPresenterMembersInjector;

  private final Provider<MailDetailContract.Model> modelProvider;

  private final Provider<MailDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MailDetailPresenter_Factory(
      MembersInjector<MailDetailPresenter> mailDetailPresenterMembersInjector,
      Provider<MailDetailContract.Model> modelProvider,
      Provider<MailDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These checks run only when Java assertions are enabled; with assertions off, a null provider
    // fails later in get().
    assert mailDetailPresenterMembersInjector != null;
    this.mailDetailPresenterMembersInjector = mailDetailPresenterMembersInjector;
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
  public MailDetailPresenter get() {
    // Each call builds a new presenter and pulls a value from every provider; whether those values
    // are shared between presenters depends on the providers passed in.
    return MembersInjectors.injectMembers(
        mailDetailPresenterMembersInjector,
        new MailDetailPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and lets callers build the factory through a
   * static method.
   */
  public static Factory<MailDetailPresenter> create(
      MembersInjector<MailDetailPresenter> mailDetailPresenterMembersInjector,
      Provider<MailDetailContract.Model> modelProvider,
      Provider<MailDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MailDetailPresenter_Factory(
        mailDetailPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
