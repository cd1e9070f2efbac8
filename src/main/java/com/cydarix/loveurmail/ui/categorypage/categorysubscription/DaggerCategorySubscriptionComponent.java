/*
 * Wires the category subscription screen. A Builder collects a CategorySubscriptionModule and the
 * AppComponent, build() rejects either one if it is missing, and the constructor's initialize()
 * links them into a provider graph. App-level objects reach the graph through small adapter
 * classes that call AppComponent and turn a null result into an exception. The model, the module's
 * model and view bindings and the presenter are each wrapped in DoubleCheck, so one component
 * hands out a single copy of each. inject() is the only outward use of the graph: it passes the
 * cached presenter provider into the activity's members injector.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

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

public final class DaggerCategorySubscriptionComponent implements CategorySubscriptionComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CategorySubscriptionModel> categorySubscriptionModelProvider;

  private Provider<CategorySubscriptionContract.Model> provideCategorySubscriptionModelProvider;

  private Provider<CategorySubscriptionContract.View> provideCategorySubscriptionViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CategorySubscriptionPresenter> categorySubscriptionPresenterProvider;

  private MembersInjector<CategorySubscriptionActivity> categorySubscriptionActivityMembersInjector;

  /**
   * Private, so instances only come from Builder.build(), which has already checked both inputs;
   * the assert adds a check only when assertions are enabled.
   */
  private DaggerCategorySubscriptionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider references it is given at create time,
   * so a provider must be assigned before a later factory receives it. Moving the presenter block
   * above the model blocks, for example, would hand it null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // DoubleCheck keeps the first value it produces. The repository manager, Gson and application
    // are therefore read from AppComponent once, when the model is first needed, and that model is
    // reused for this component's lifetime.
    this.categorySubscriptionModelProvider =
        DoubleCheck.provider(
            CategorySubscriptionModel_Factory.create(
                MembersInjectors.<CategorySubscriptionModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // The module's model binding is fed the cached concrete model, so the Contract.Model the
    // presenter receives is whatever the module returns for that one model.
    this.provideCategorySubscriptionModelProvider =
        DoubleCheck.provider(
            CategorySubscriptionModule_ProvideCategorySubscriptionModelFactory.create(
                builder.categorySubscriptionModule, categorySubscriptionModelProvider));

    // The view binding depends only on the module, and DoubleCheck makes it one cached value that
    // every presenter built here receives as its root view.
    this.provideCategorySubscriptionViewProvider =
        DoubleCheck.provider(
            CategorySubscriptionModule_ProvideCategorySubscriptionViewFactory.create(
                builder.categorySubscriptionModule));

    // The error handler, image loader and app manager adapters are not wrapped in DoubleCheck, so
    // AppComponent is asked again on each get(). Because the presenter itself is cached, that
    // happens only once per component.
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The presenter is cached per component, so repeated inject calls on the same component supply
    // every activity with the same presenter instance.
    this.categorySubscriptionPresenterProvider =
        DoubleCheck.provider(
            CategorySubscriptionPresenter_Factory.create(
                MembersInjectors.<CategorySubscriptionPresenter>noOp(),
                provideCategorySubscriptionModelProvider,
                provideCategorySubscriptionViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Built last because it needs the finished presenter provider.
    this.categorySubscriptionActivityMembersInjector =
        CategorySubscriptionActivity_MembersInjector.create(categorySubscriptionPresenterProvider);
  }

  /**
   * Delegates to the activity's members injector, which holds the cached presenter provider. With
   * DoubleCheck, the model and presenter are built on the first request and reused after that.
   */
  @Override
  public void inject(CategorySubscriptionActivity activity) {
    categorySubscriptionActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both setters reject null at once through Preconditions.checkNotNull, and build() rejects a
   * value that was never set. The setters may be called in any order, and calling one twice keeps
   * the last value.
   */
  public static final class Builder {
    private CategorySubscriptionModule categorySubscriptionModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before AppComponent, so with neither set the IllegalStateException message
     * names CategorySubscriptionModule.
     */
    public CategorySubscriptionComponent build() {
      if (categorySubscriptionModule == null) {
        throw new IllegalStateException(
            CategorySubscriptionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategorySubscriptionComponent(this);
    }

    public Builder categorySubscriptionModule(
        CategorySubscriptionModule categorySubscriptionModule) {
      this.categorySubscriptionModule = Preconditions.checkNotNull(categorySubscriptionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter holds the AppComponent and calls it on every get(). A null return throws a
   * NullPointerException with the fixed message, so null never enters the graph.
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
      // Like the other adapters, this one reads the value afresh on each get(), so it returns
      // whatever AppManager the AppComponent supplies at that moment.
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
