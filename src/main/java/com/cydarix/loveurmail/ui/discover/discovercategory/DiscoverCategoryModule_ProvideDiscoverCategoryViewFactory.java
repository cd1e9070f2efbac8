package com.cydarix.loveurmail.ui.discover.discovercategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoverCategoryModule_ProvideDiscoverCategoryViewFactory implements Factory<DiscoverCategoryContract.View> {
  private final DiscoverCategoryModule module;

  public DiscoverCategoryModule_ProvideDiscoverCategoryViewFactory(DiscoverCategoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscoverCategoryContract.View get() {
    return Preconditions.checkNotNull(
        module.provideDiscoverCategoryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscoverCategoryContract.View> create(DiscoverCategoryModule module) {
    return new DiscoverCategoryModule_ProvideDiscoverCategoryViewFactory(module);
  }

  /** Proxies {@link DiscoverCategoryModule#provideDiscoverCategoryView()}. */
  public static DiscoverCategoryContract.View proxyProvideDiscoverCategoryView(
      DiscoverCategoryModule instance) {
    return instance.provideDiscoverCategoryView();
  }
}
