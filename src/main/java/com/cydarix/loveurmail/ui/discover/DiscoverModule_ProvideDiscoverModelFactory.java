/*
 * Provides DiscoverContract.Model by calling the module's provideDiscoverModel with a
 * DiscoverModel taken from the model provider. If the module returns null, get() throws a
 * NullPointerException with a fixed message. The static proxy calls the module method directly,
 * without that null check.
 */
package com.cydarix.loveurmail.ui.discover;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverModule_ProvideDiscoverModelFactory implements Factory<DiscoverContract.Model> {
  private final DiscoverModule module;

  private final Provider<DiscoverModel> modelProvider;

  public DiscoverModule_ProvideDiscoverModelFactory(
      DiscoverModule module, Provider<DiscoverModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoverContract.Model get() {  
    // The provider method is not marked @Nullable, so a null result is rejected here instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideDiscoverModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverContract.Model> create(
      DiscoverModule module, Provider<DiscoverModel> modelProvider) {
    return new DiscoverModule_ProvideDiscoverModelFactory(module, modelProvider);
  }

  /** Proxies {@link DiscoverModule#provideDiscoverModel(DiscoverModel)}. */
  public static DiscoverContract.Model proxyProvideDiscoverModel(
      DiscoverModule instance, DiscoverModel model) {
    return instance.provideDiscoverModel(model);
  }
}
