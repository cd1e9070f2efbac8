/*
 * Wraps SubscriptionManagementModule's view method in a factory, so every get returns the view
 * stored in that module. The static proxy reads the same view without any null check.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionManagementModule_ProvideSubscriptionManagementViewFactory implements Factory<SubscriptionManagementContract.View> {
  private final SubscriptionManagementModule module;

  public SubscriptionManagementModule_ProvideSubscriptionManagementViewFactory(
      SubscriptionManagementModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscriptionManagementContract.View get() {  
    // Throws a NullPointerException here if the module was constructed with a null view, so a
    // missing view fails at the moment it is requested, not later when it is used.
    return Preconditions.checkNotNull(
        module.provideSubscriptionManagementView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionManagementContract.View> create(
      SubscriptionManagementModule module) {  
      return new SubscriptionManagementModule_ProvideSubscriptionManagementViewFactory(module);
  }

  public static SubscriptionManagementContract.View proxyProvideSubscriptionManagementView(
      SubscriptionManagementModule instance) {  
    return instance.provideSubscriptionManagementView();
  }
}
