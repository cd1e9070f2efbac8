/*
 * Exposes the view held by a SubscriptionModule through a factory, so every get returns that same
 * module-held object. A module built with a null view fails here with a NullPointerException. The
 * static proxy returns the module's view without that check.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionModule_ProvideSubscriptionViewFactory implements Factory<SubscriptionContract.View> {
  private final SubscriptionModule module;

  public SubscriptionModule_ProvideSubscriptionViewFactory(SubscriptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SubscriptionContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideSubscriptionView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionContract.View> create(SubscriptionModule module) {  
      return new SubscriptionModule_ProvideSubscriptionViewFactory(module);
  }

  public static SubscriptionContract.View proxyProvideSubscriptionView(
      SubscriptionModule instance) {  
    return instance.provideSubscriptionView();
  }
}
