/*
 * Builds the object graph for SelectMailboxActivity. The Builder collects a SelectMailboxModule
 * and an AppComponent, and initialize chains providers from app-wide objects through the model to
 * the presenter. inject then hands the activity to a members injector built on the presenter
 * provider. The model, the module-provided model and view, and the presenter are each wrapped in
 * DoubleCheck, so one component creates each of them at most once. The app-wide objects are
 * fetched from AppComponent on every request.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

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

public final class DaggerSelectMailboxComponent implements SelectMailboxComponent {
  /**
   * Provider fields are assigned only in initialize.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<SelectMailboxModel> selectMailboxModelProvider;

  private Provider<SelectMailboxContract.Model> provideSelectMailboxModelProvider;

  private Provider<SelectMailboxContract.View> provideSelectMailboxViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<SelectMailboxPresenter> selectMailboxPresenterProvider;

  /**
   * Binds the presenter provider to the activity, and inject uses it.
   */
  private MembersInjector<SelectMailboxActivity> selectMailboxActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerSelectMailboxComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call receives provider fields that must already be assigned
   * above it. Moving a line above its dependencies would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The AppComponent adapters ask the app component anew on each get(), so any caching of those
    // objects is up to AppComponent.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // With DoubleCheck, the first get() builds the model and every later get() returns that same
    // instance. noOp means no member injection runs on the model after construction.
    this.selectMailboxModelProvider =
        DoubleCheck.provider(
            SelectMailboxModel_Factory.create(
                MembersInjectors.<SelectMailboxModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // The module's model binding is cached too, so it wraps the single cached SelectMailboxModel.
    this.provideSelectMailboxModelProvider =
        DoubleCheck.provider(
            SelectMailboxModule_ProvideSelectMailboxModelFactory.create(
                builder.selectMailboxModule, selectMailboxModelProvider));

    // Reads the view from the module, which holds what its constructor was given, and caches it
    // after the first call.
    this.provideSelectMailboxViewProvider =
        DoubleCheck.provider(
            SelectMailboxModule_ProvideSelectMailboxViewFactory.create(
                builder.selectMailboxModule));

    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The presenter takes six providers, and because it is wrapped in DoubleCheck every injection
    // through this component gets the same presenter.
    this.selectMailboxPresenterProvider =
        DoubleCheck.provider(
            SelectMailboxPresenter_Factory.create(
                MembersInjectors.<SelectMailboxPresenter>noOp(),
                provideSelectMailboxModelProvider,
                provideSelectMailboxViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Created last because it needs the presenter provider.
    this.selectMailboxActivityMembersInjector =
        SelectMailboxActivity_MembersInjector.create(selectMailboxPresenterProvider);
  }

  /**
   * Delegates to the members injector built in initialize, whose presenter is cached per
   * component.
   */
  @Override
  public void inject(SelectMailboxActivity activity) {
    selectMailboxActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both setters reject null at once, and build refuses to run until both are set.
   */
  public static final class Builder {
    private SelectMailboxModule selectMailboxModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing input, checking the module first.
     */
    public SelectMailboxComponent build() {
      if (selectMailboxModule == null) {
        throw new IllegalStateException(
            SelectMailboxModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectMailboxComponent(this);
    }

    public Builder selectMailboxModule(SelectMailboxModule selectMailboxModule) {
      this.selectMailboxModule = Preconditions.checkNotNull(selectMailboxModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider, and get() throws NullPointerException
   * if the app component returns null. The five adapter classes below work the same way for their
   * own accessor.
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
