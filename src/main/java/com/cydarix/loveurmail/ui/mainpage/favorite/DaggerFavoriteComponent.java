/*
 * Dagger component that wires the favorite screen. The builder collects a FavoriteModule and the
 * app-wide AppComponent, initialize turns them into a chain of providers, and inject hands the
 * presenter to a FavoriteActivity. App-level services (repository manager, Gson, application,
 * error handler, image loader, app manager) are fetched from AppComponent by small adapter
 * providers on every request. The model, the contract bindings and the presenter are wrapped so
 * that each is built once per component. A component must come from builder() with both inputs set
 * before inject is called.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFavoriteComponent implements FavoriteComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<FavoriteModel> favoriteModelProvider;

  private Provider<FavoriteContract.Model> provideFavoriteModelProvider;

  private Provider<FavoriteContract.View> provideFavoriteViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<FavoritePresenter> favoritePresenterProvider;

  private MembersInjector<FavoriteActivity> favoriteActivityMembersInjector;

  private DaggerFavoriteComponent(Builder builder) {
    // The assert runs only when assertions are enabled; build() never passes null in any case.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters: each provider is created before any factory that takes it as an argument,
    // because the factories capture these references when they are created.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // DoubleCheck keeps the first FavoriteModel it produces, so the model is a single instance per
    // component; noOp means nothing is injected into the model after construction.
    this.favoriteModelProvider =
        DoubleCheck.provider(
            FavoriteModel_Factory.create(
                MembersInjectors.<FavoriteModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Binds the contract's Model to that same cached FavoriteModel through the module's provide
    // method.
    this.provideFavoriteModelProvider =
        DoubleCheck.provider(
            FavoriteModule_ProvideFavoriteModelFactory.create(
                builder.favoriteModule, favoriteModelProvider));

    // Returns the view held by FavoriteModule, cached so every consumer receives the same
    // instance.
    this.provideFavoriteViewProvider =
        DoubleCheck.provider(
            FavoriteModule_ProvideFavoriteViewFactory.create(builder.favoriteModule));

    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The presenter takes the model and view bindings plus four app-wide services; because it is
    // cached, repeated injections from this component share one presenter.
    this.favoritePresenterProvider =
        DoubleCheck.provider(
            FavoritePresenter_Factory.create(
                MembersInjectors.<FavoritePresenter>noOp(),
                provideFavoriteModelProvider,
                provideFavoriteViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // The injector sets the activity's injected members from the presenter provider each time
    // inject runs.
    this.favoriteActivityMembersInjector =
        FavoriteActivity_MembersInjector.create(favoritePresenterProvider);
  }

  @Override
  public void inject(FavoriteActivity activity) {
    // DoubleCheck providers are lazy, so the model and presenter are first constructed when this
    // injection asks for them.
    favoriteActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FavoriteModule favoriteModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one fails here with IllegalStateException naming its
     * class, not later inside a provider.
     */
    public FavoriteComponent build() {
      if (favoriteModule == null) {
        throw new IllegalStateException(FavoriteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavoriteComponent(this);
    }

    public Builder favoriteModule(FavoriteModule favoriteModule) {
      // Passing null throws NullPointerException at once, so build() only ever sees the unset
      // case.
      this.favoriteModule = Preconditions.checkNotNull(favoriteModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent on every get without caching, so the app-level component stays the
   * owner of the instance; a null result throws NullPointerException with the message below.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same uncached forwarding for Gson; the adapters below differ only in which AppComponent method
   * they call.
   */
  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager
      implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
