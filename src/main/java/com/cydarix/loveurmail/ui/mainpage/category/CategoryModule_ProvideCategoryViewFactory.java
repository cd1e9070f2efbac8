/*
 * Dagger factory that asks CategoryModule for the CategoryContract.View; it needs no other
 * provider because the module supplies the view itself.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideCategoryViewFactory
    implements Factory<CategoryContract.View> {
  private final CategoryModule module;

  public CategoryModule_ProvideCategoryViewFactory(CategoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CategoryContract.View get() {
    // A null view from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCategoryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryContract.View> create(CategoryModule module) {
    return new CategoryModule_ProvideCategoryViewFactory(module);
  }

  /** Proxies {@link CategoryModule#provideCategoryView()}. */
  public static CategoryContract.View proxyProvideCategoryView(CategoryModule instance) {
    // No null check here, unlike get.
    return instance.provideCategoryView();
  }
}
