/*
 * Creates a new FavoriteModel on every get call from a repository manager, a Gson instance and the
 * Application, then runs member injection on it before returning it.
 * FavoriteModule_ProvideFavoriteModelFactory draws its model from a provider of this kind.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoriteModel_Factory implements Factory<FavoriteModel> {
  private final MembersInjector<FavoriteModel> favoriteModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FavoriteModel_Factory(
      MembersInjector<FavoriteModel> favoriteModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts check that no dependency is null, but Java evaluates them only when assertions
    // are enabled in the running JVM.
    assert favoriteModelMembersInjector != null;
    this.favoriteModelMembersInjector = favoriteModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each get pulls a fresh value from all three providers, in the order of FavoriteModel's
   * constructor: repository manager, Gson, Application. Member injection runs only after the
   * constructor has returned.
   */
  @Override
  public FavoriteModel get() {
    return MembersInjectors.injectMembers(
        favoriteModelMembersInjector,
        new FavoriteModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that wraps the four dependencies in a new factory, keeping them unchanged
   * for every later get.
   */
  public static Factory<FavoriteModel> create(
      MembersInjector<FavoriteModel> favoriteModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FavoriteModel_Factory(
        favoriteModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
