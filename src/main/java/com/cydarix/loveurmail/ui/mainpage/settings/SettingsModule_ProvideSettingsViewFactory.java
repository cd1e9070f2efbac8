/*
 * Dagger factory for SettingsModule's view binding. get calls provideSettingsView on each request
 * and throws if the result is null, because the method is not marked @Nullable.
 * proxyProvideSettingsView calls the same method without that null check.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsViewFactory
    implements Factory<SettingsContract.View> {
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsViewFactory(SettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSettingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsContract.View> create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsViewFactory(module);
  }

  /** Proxies {@link SettingsModule#provideSettingsView()}. */
  public static SettingsContract.View proxyProvideSettingsView(SettingsModule instance) {
    return instance.provideSettingsView();
  }
}
