/*
 * Supplies the contract model by taking a DiscoverListModel from its provider and passing it
 * through the module's provide method.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverListModule_ProvideDiscoverListModelFactory
    implements Factory<DiscoverListContract.Model> {
  private final DiscoverListModule module;

  private final Provider<DiscoverListModel> modelProvider;

  public DiscoverListModule_ProvideDiscoverListModelFactory(
      DiscoverListModule module, Provider<DiscoverListModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoverListContract.Model get() {
    // Throws a NullPointerException with this message if the provide method returns null, because
    // that method is not marked @Nullable.
    return Preconditions.checkNotNull(
            module.provideDiscoverListModel(modelProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverListContract.Model> create(
      DiscoverListModule module, Provider<DiscoverListModel> modelProvider) {
    // Same result as calling the constructor; it exists so callers do not depend on the
    // constructor directly.
    return new DiscoverListModule_ProvideDiscoverListModelFactory(module, modelProvider);
  }

  /** Proxies {@link DiscoverListModule#provideDiscoverListModel(DiscoverListModel)}. */
  public static DiscoverListContract.Model proxyProvideDiscoverListModel(
      DiscoverListModule instance, DiscoverListModel model) {
    // Calls the module method directly with a model the caller already has, skipping both the
    // provider and the null check done in get.
    return instance.provideDiscoverListModel(model);
  }
}
