/*
 * Creates DiscoverCategoryModel instances for dependency injection. On each get(), it pulls a
 * repository manager, a Gson and the Application from their providers, constructs a new model and
 * then runs the member injector on it. Nothing is cached, so every call yields a fresh model
 * unless an outer scope caches it.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoverCategoryModel_Factory implements Factory<DiscoverCategoryModel> {
  /**
   * Runs after construction to fill any injectable fields of the model.
   */
  private final MembersInjector<DiscoverCategoryModel> discoverCategoryModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DiscoverCategoryModel_Factory(
      MembersInjector<DiscoverCategoryModel> discoverCategoryModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks only run when assertions are enabled; with them off, a null provider surfaces
    // as an exception on the first get().
    assert discoverCategoryModelMembersInjector != null;
    this.discoverCategoryModelMembersInjector = discoverCategoryModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DiscoverCategoryModel get() {
    // Constructor dependencies come first, then field injection on the finished object, which is
    // what the caller receives.
    return MembersInjectors.injectMembers(
        discoverCategoryModelMembersInjector,
        new DiscoverCategoryModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that wraps the four inputs in a new factory.
   */
  public static Factory<DiscoverCategoryModel> create(
      MembersInjector<DiscoverCategoryModel> discoverCategoryModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DiscoverCategoryModel_Factory(
        discoverCategoryModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
