/*
 * Dagger factory that makes a new CategoryModel on every get call from the repository manager,
 * Gson and Application providers, then runs members injection on it.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategoryModel_Factory implements Factory<CategoryModel> {
  private final MembersInjector<CategoryModel> categoryModelMembersInjector;
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public CategoryModel_Factory(
      MembersInjector<CategoryModel> categoryModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and the failure shows up later, in get.
    assert categoryModelMembersInjector != null;
    this.categoryModelMembersInjector = categoryModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CategoryModel get() {
    // Providers are read in constructor-argument order, and members injection runs after the
    // constructor, so injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        categoryModelMembersInjector,
        new CategoryModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point with the same four arguments; equivalent to calling the constructor.
   */
  public static Factory<CategoryModel> create(
      MembersInjector<CategoryModel> categoryModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CategoryModel_Factory(
        categoryModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
