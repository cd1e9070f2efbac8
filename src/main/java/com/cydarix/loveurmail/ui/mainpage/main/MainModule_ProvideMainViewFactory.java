/*
 * Serves MainContract.View by calling MainModule.provideMainView on every get(), which returns the
 * view given to the module's constructor.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // A null view throws NullPointerException here, while the static proxy below returns it
    // unchecked.
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  /** Proxies {@link MainModule#provideMainView()}. */
  public static MainContract.View proxyProvideMainView(MainModule instance) {
    return instance.provideMainView();
  }
}
