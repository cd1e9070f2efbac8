/*
 * Dagger factory that supplies the screen's CategoryContract.Model by passing a CategoryModel from
 * its provider to the module's provideCategoryModel.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideCategoryModelFactory
    implements Factory<CategoryContract.Model> {
  private final CategoryModule module;

  private final Provider<CategoryModel> modelProvider;

  public CategoryModule_ProvideCategoryModelFactory(
      CategoryModule module, Provider<CategoryModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CategoryContract.Model get() {
    // A null from the module becomes a NullPointerException with a fixed message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideCategoryModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryContract.Model> create(
      CategoryModule module, Provider<CategoryModel> modelProvider) {
    return new CategoryModule_ProvideCategoryModelFactory(module, modelProvider);
  }

  /** Proxies {@link CategoryModule#provideCategoryModel(CategoryModel)}. */
  public static CategoryContract.Model proxyProvideCategoryModel(
      CategoryModule instance, CategoryModel model) {
    // Calls the module directly, without the null check that get performs.
    return instance.provideCategoryModel(model);
  }
}
