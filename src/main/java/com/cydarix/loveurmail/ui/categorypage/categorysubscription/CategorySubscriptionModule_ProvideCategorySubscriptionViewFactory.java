/*
 * Dagger factory handing out the View that the category subscription module provides.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategorySubscriptionModule_ProvideCategorySubscriptionViewFactory
    implements Factory<CategorySubscriptionContract.View> {
  private final CategorySubscriptionModule module;

  public CategorySubscriptionModule_ProvideCategorySubscriptionViewFactory(
      CategorySubscriptionModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CategorySubscriptionContract.View get() {
    // A null from the module becomes a NullPointerException with this message rather than an
    // injected null.
    return Preconditions.checkNotNull(
        module.provideCategorySubscriptionView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategorySubscriptionContract.View> create(
      CategorySubscriptionModule module) {
    // Static entry point used in place of the constructor; each call wraps the given module in a
    // new factory.
    return new CategorySubscriptionModule_ProvideCategorySubscriptionViewFactory(module);
  }

  /** Proxies {@link CategorySubscriptionModule#provideCategorySubscriptionView()}. */
  public static CategorySubscriptionContract.View proxyProvideCategorySubscriptionView(
      CategorySubscriptionModule instance) {
    // Bypasses the null check done in get.
    return instance.provideCategorySubscriptionView();
  }
}
