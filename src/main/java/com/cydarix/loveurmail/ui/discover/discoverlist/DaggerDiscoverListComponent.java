/*
 * Assembles the dependencies for DiscoverListFragment. The Builder takes a DiscoverListModule and
 * the AppComponent, and build() refuses to continue if either is unset. initialize() then chains
 * app-level providers, the list model, the module's model and view bindings, and the presenter.
 * Values from AppComponent come through adapters that query it on each call and turn a null into
 * an exception. The model, bindings and presenter sit behind DoubleCheck, so each is built once
 * per component. inject(fragment) is the single entry point; it sets the fragment's members from
 * the cached presenter provider.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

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

public final class DaggerDiscoverListComponent implements DiscoverListComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<DiscoverListModel> discoverListModelProvider;

  private Provider<DiscoverListContract.Model> provideDiscoverListModelProvider;

  private Provider<DiscoverListContract.View> provideDiscoverListViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<DiscoverListPresenter> discoverListPresenterProvider;

  private MembersInjector<DiscoverListFragment> discoverListFragmentMembersInjector;

  /**
   * Private, so the only way to create one is Builder.build(), after both inputs have been
   * verified.
   */
  private DaggerDiscoverListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment must come before any factory that takes it, since create() keeps the provider
   * references it receives. Reordering the blocks would pass null providers into later factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // The first request for the model reads the repository manager, Gson and application from
    // AppComponent. DoubleCheck then keeps that model for every later request, including the
    // module binding below.
    this.discoverListModelProvider =
        DoubleCheck.provider(
            DiscoverListModel_Factory.create(
                MembersInjectors.<DiscoverListModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // The module turns the cached concrete model into the Contract.Model type that the presenter
    // depends on.
    this.provideDiscoverListModelProvider =
        DoubleCheck.provider(
            DiscoverListModule_ProvideDiscoverListModelFactory.create(
                builder.discoverListModule, discoverListModelProvider));

    // Needs only the module, and it is cached, so every presenter from this component shares one
    // root view.
    this.provideDiscoverListViewProvider =
        DoubleCheck.provider(
            DiscoverListModule_ProvideDiscoverListViewFactory.create(builder.discoverListModule));

    // Not cached here: each presenter construction calls AppComponent again. Because the presenter
    // is cached, that happens once per component.
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // Presenter arguments follow its constructor order: module model, module view, error handler,
    // application, image loader, app manager.
    this.discoverListPresenterProvider =
        DoubleCheck.provider(
            DiscoverListPresenter_Factory.create(
                MembersInjectors.<DiscoverListPresenter>noOp(),
                provideDiscoverListModelProvider,
                provideDiscoverListViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Created last because it takes the finished presenter provider.
    this.discoverListFragmentMembersInjector =
        DiscoverListFragment_MembersInjector.create(discoverListPresenterProvider);
  }

  /**
   * Because the presenter and view binding are cached, injecting two fragments through one
   * component gives both the same instances.
   */
  @Override
  public void inject(DiscoverListFragment fragment) {
    discoverListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null immediately through Preconditions.checkNotNull; build() catches inputs
   * that were never set.
   */
  public static final class Builder {
    private DiscoverListModule discoverListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the IllegalStateException names
     * DiscoverListModule.
     */
    public DiscoverListComponent build() {
      if (discoverListModule == null) {
        throw new IllegalStateException(
            DiscoverListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscoverListComponent(this);
    }

    public Builder discoverListModule(DiscoverListModule discoverListModule) {
      this.discoverListModule = Preconditions.checkNotNull(discoverListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter forwards get() to the matching AppComponent method and throws a
   * NullPointerException with the fixed message if that method returns null.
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

    /**
     * Same pattern: the AppManager is fetched afresh on every get().
     */
    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
