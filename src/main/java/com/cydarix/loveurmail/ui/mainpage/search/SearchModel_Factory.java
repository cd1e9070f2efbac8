/*
 * Creates SearchModel objects for the dependency graph. get builds a new SearchModel from the
 * repository manager, Gson and Application providers, then applies the members injector before
 * returning it. The constructor stores the injector and the three providers and asserts that each
 * is non-null; those checks only run when Java assertions are enabled. create is a static alias
 * for the constructor.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchModel_Factory implements Factory<SearchModel> {
  private final MembersInjector<SearchModel> searchModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchModel_Factory(
      MembersInjector<SearchModel> searchModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    assert searchModelMembersInjector != null;
    this.searchModelMembersInjector = searchModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchModel get() {
    // Provider values are fetched again on every call. Member injection runs after construction,
    // so injected fields are not yet set inside the SearchModel constructor.
    return MembersInjectors.injectMembers(
        searchModelMembersInjector,
        new SearchModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<SearchModel> create(
      MembersInjector<SearchModel> searchModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SearchModel_Factory(
        searchModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
