/*
 * Supplies the contract view held by a DiscoverListModule and fails with a NullPointerException if
 * the module holds null.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverListModule_ProvideDiscoverListViewFactory
    implements Factory<DiscoverListContract.View> {
  private final DiscoverListModule module;

  public DiscoverListModule_ProvideDiscoverListViewFactory(DiscoverListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscoverListContract.View get() {
    // The module returns the same view on every call, so each get yields the fragment that built
    // the module.
    return Preconditions.checkNotNull(
            module.provideDiscoverListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverListContract.View> create(DiscoverListModule module) {
    return new DiscoverListModule_ProvideDiscoverListViewFactory(module);
  }

  /** Proxies {@link DiscoverListModule#provideDiscoverListView()}. */
  public static DiscoverListContract.View proxyProvideDiscoverListView(
      DiscoverListModule instance) {
    // Returns the module's view as it is, without the null check done in get.
    return instance.provideDiscoverListView();
  }
}
