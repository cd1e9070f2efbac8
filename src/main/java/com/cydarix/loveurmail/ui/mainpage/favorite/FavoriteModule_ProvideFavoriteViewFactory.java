/*
 * Adapts FavoriteModule.provideFavoriteView to a Factory, returning the View the module was built
 * with and rejecting a null result.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteModule_ProvideFavoriteViewFactory implements Factory<FavoriteContract.View> {
  private final FavoriteModule module;

  public FavoriteModule_ProvideFavoriteViewFactory(FavoriteModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoriteContract.View get() {
    // A module built with a null view fails at this point with the given message.
    return Preconditions.checkNotNull(
        module.provideFavoriteView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteContract.View> create(FavoriteModule module) {
    return new FavoriteModule_ProvideFavoriteViewFactory(module);
  }

  public static FavoriteContract.View proxyProvideFavoriteView(FavoriteModule instance) {
    return instance.provideFavoriteView();
  }
}
