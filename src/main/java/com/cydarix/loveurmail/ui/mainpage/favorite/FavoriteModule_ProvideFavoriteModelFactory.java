/*
 * Adapts FavoriteModule.provideFavoriteModel to a Factory. get takes a FavoriteModel from its
 * provider, passes it through the module and returns the result as FavoriteContract.Model,
 * throwing if the module returns null.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoriteModelFactory implements Factory<FavoriteContract.Model> {
  private final FavoriteModule module;

  private final Provider<FavoriteModel> modelProvider;

  public FavoriteModule_ProvideFavoriteModelFactory(
      FavoriteModule module, Provider<FavoriteModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  /**
   * The null check runs on every call, so a null model fails here and not later inside the
   * presenter.
   */
  @Override
  public FavoriteContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideFavoriteModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteContract.Model> create(
      FavoriteModule module, Provider<FavoriteModel> modelProvider) {
    return new FavoriteModule_ProvideFavoriteModelFactory(module, modelProvider);
  }

  /**
   * Calls the module method directly, with no null check on the result.
   */
  public static FavoriteContract.Model proxyProvideFavoriteModel(
      FavoriteModule instance, FavoriteModel model) {
    return instance.provideFavoriteModel(model);
  }
}
