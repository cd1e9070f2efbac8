package com.cydarix.loveurmail.ui.discover;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides DiscoverContract.View by returning the view the DiscoverModule was constructed with.
 * get() throws if that view is null, while the static proxy returns the module's value unchecked.
 */
public final class DiscoverModule_ProvideDiscoverViewFactory implements Factory<DiscoverContract.View> {
  private final DiscoverModule module;

  public DiscoverModule_ProvideDiscoverViewFactory(DiscoverModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscoverContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideDiscoverView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverContract.View> create(DiscoverModule module) {
    return new DiscoverModule_ProvideDiscoverViewFactory(module);
  }

  /** Proxies {@link DiscoverModule#provideDiscoverView()}. */
  public static DiscoverContract.View proxyProvideDiscoverView(DiscoverModule instance) {
    return instance.provideDiscoverView();
  }
}
