/*
 * Creates an AnalyzeMailPresenter on each get(). It takes a model, the root view, an
 * RxErrorHandler, the Application, an ImageLoader and the AppManager from six providers and passes
 * them to the constructor. It then runs the members injector on the new presenter before returning
 * it. This factory keeps no instance, so whether callers share one presenter depends on how the
 * providers and the holder of this factory are scoped.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AnalyzeMailPresenter_Factory implements Factory<AnalyzeMailPresenter> {
  /**
   * Runs after construction to fill any injected fields or methods of the presenter.
   */
  private final MembersInjector<AnalyzeMailPresenter> analyzeMailPresenterMembersInjector;

  /**
   * Typed as the model contract rather than the concrete model, so the bound implementation
   * decides which model the presenter receives.
   */
  private final Provider<AnalyzeMailContract.Model> modelProvider;

  private final Provider<AnalyzeMailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AnalyzeMailPresenter_Factory(
      MembersInjector<AnalyzeMailPresenter> analyzeMailPresenterMembersInjector,
      Provider<AnalyzeMailContract.Model> modelProvider,
      Provider<AnalyzeMailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException in get().
    assert analyzeMailPresenterMembersInjector != null;
    this.analyzeMailPresenterMembersInjector = analyzeMailPresenterMembersInjector;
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
  public AnalyzeMailPresenter get() {
    // The providers are called in parameter order, so the model is resolved before the view. If
    // any provider throws, no presenter is constructed and the members injector is never reached.
    return MembersInjectors.injectMembers(
        analyzeMailPresenterMembersInjector,
        new AnalyzeMailPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, taking the same seven arguments in the same
   * order.
   */
  public static Factory<AnalyzeMailPresenter> create(
      MembersInjector<AnalyzeMailPresenter> analyzeMailPresenterMembersInjector,
      Provider<AnalyzeMailContract.Model> modelProvider,
      Provider<AnalyzeMailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AnalyzeMailPresenter_Factory(
        analyzeMailPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
