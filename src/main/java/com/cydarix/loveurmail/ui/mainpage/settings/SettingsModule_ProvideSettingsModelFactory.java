/*
 * Supplies the SettingsContract.Model binding. get() takes a SettingsModel from its provider,
 * passes it through SettingsModule.provideSettingsModel and rejects a null result. The static
 * proxy calls the same module method without that check.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsModelFactory
    implements Factory<SettingsContract.Model> {
  private final SettingsModule module;

  private final Provider<SettingsModel> modelProvider;

  public SettingsModule_ProvideSettingsModelFactory(
      SettingsModule module, Provider<SettingsModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingsContract.Model get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideSettingsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsContract.Model> create(
      SettingsModule module, Provider<SettingsModel> modelProvider) {
    return new SettingsModule_ProvideSettingsModelFactory(module, modelProvider);
  }

  /** Proxies {@link SettingsModule#provideSettingsModel(SettingsModel)}. */
  public static SettingsContract.Model proxyProvideSettingsModel(
      SettingsModule instance, SettingsModel model) {
    return instance.provideSettingsModel(model);
  }
}
