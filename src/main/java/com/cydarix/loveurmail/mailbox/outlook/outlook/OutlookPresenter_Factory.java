/*
 * Builds OutlookPresenter instances for Dagger. The factory holds one provider for each
 * constructor dependency plus a members injector. Each get() call pulls a fresh value from every
 * provider, constructs the presenter with those values, and then runs member injection on it
 * before returning. The six constructor dependencies are the contract model, the contract view,
 * the RxErrorHandler, the Application, the ImageLoader and the AppManager.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * OutlookPresenter的工厂类
 */
public final class OutlookPresenter_Factory implements Factory<OutlookPresenter> {
  /**
   * Applied only after construction, so injected fields and methods are set once the constructor
   * has already finished.
   */
  private final MembersInjector<OutlookPresenter> outlookPresenterMembersInjector;

  private final Provider<OutlookContract.Model> modelProvider;

  private final Provider<OutlookContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The asserts below fire only when the JVM runs with assertions enabled. Otherwise a null
   * provider is stored and only fails later, inside get().
   */
  public OutlookPresenter_Factory(
       MembersInjector<OutlookPresenter> outlookPresenterMembersInjector,
      Provider<OutlookContract.Model> modelProvider,
      Provider<OutlookContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    assert outlookPresenterMembersInjector != null;
    this.outlookPresenterMembersInjector = outlookPresenterMembersInjector;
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
   * 创建OutlookPresenter对象并注入成员
   */
  @Override
  public OutlookPresenter get() {
    // Argument order must match OutlookPresenter's constructor: model, view, error handler,
    // application, image loader, app manager. Nothing is cached here, so two calls yield two
    // separate presenters.
    return MembersInjectors.injectMembers(
        outlookPresenterMembersInjector,
        new OutlookPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static Factory<OutlookPresenter> create(
      MembersInjector<OutlookPresenter> outlookPresenterMembersInjector,
      Provider<OutlookContract.Model> modelProvider,
      Provider<OutlookContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new OutlookPresenter_Factory(
        outlookPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
