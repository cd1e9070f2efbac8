/*
 * Adapts SubscriptionModule's model method into a factory: get asks the provider for a
 * SubscriptionModel, passes it through the module and rejects a null result. The static proxy
 * calls the same module method with a model supplied by the caller, skipping both the provider and
 * the null check.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionModule_ProvideSubscriptionModelFactory implements Factory<SubscriptionContract.Model> {
  private final SubscriptionModule module;

  private final Provider<SubscriptionModel> modelProvider;

  public SubscriptionModule_ProvideSubscriptionModelFactory(
      SubscriptionModule module,
      Provider<SubscriptionModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SubscriptionContract.Model get() {  
    // A null from the module throws NullPointerException with this message because the binding is
    // not marked @Nullable. The model provider is asked again on every call.
    return Preconditions.checkNotNull(
        module.provideSubscriptionModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionContract.Model> create(
      SubscriptionModule module,
      Provider<SubscriptionModel> modelProvider) {  
      return new SubscriptionModule_ProvideSubscriptionModelFactory(module, modelProvider);
  }

  public static SubscriptionContract.Model proxyProvideSubscriptionModel(
      SubscriptionModule instance, SubscriptionModel model) {
    return instance.provideSubscriptionModel(model);
  }
}
