/*
 * Supplies the contract Model by passing a DiscoverCategoryModel from its provider through the
 * module's provide method. It then rejects a null result, since that method is not marked
 * nullable. The static proxy calls the same module method directly, without the null check.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverCategoryModule_ProvideDiscoverCategoryModelFactory implements Factory<DiscoverCategoryContract.Model> {
  private final DiscoverCategoryModule module;

  /**
   * Gives the concrete model that the module then returns as the contract type.
   */
  private final Provider<DiscoverCategoryModel> modelProvider;

  public DiscoverCategoryModule_ProvideDiscoverCategoryModelFactory(
      DiscoverCategoryModule module, Provider<DiscoverCategoryModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoverCategoryContract.Model get() {
    // A null from the module fails here with this message rather than later at the point of use.
    return Preconditions.checkNotNull(
        module.provideDiscoverCategoryModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverCategoryContract.Model> create(
      DiscoverCategoryModule module, Provider<DiscoverCategoryModel> modelProvider) {
    return new DiscoverCategoryModule_ProvideDiscoverCategoryModelFactory(module, modelProvider);
  }

  /** Proxies {@link DiscoverCategoryModule#provideDiscoverCategoryModel(DiscoverCategoryModel)}. */
  public static DiscoverCategoryContract.Model proxyProvideDiscoverCategoryModel(
      DiscoverCategoryModule instance, DiscoverCategoryModel model) {
    return instance.provideDiscoverCategoryModel(model);
  }
}
