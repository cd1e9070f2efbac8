/*
 * Turns SubscriptionManagementModule's model method into a factory: each get fetches a
 * SubscriptionManagementModel from the provider, runs it through the module and checks the result
 * for null. The static proxy calls the same module method with a model supplied by the caller,
 * without the provider or the null check.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionManagementModule_ProvideSubscriptionManagementModelFactory implements Factory<SubscriptionManagementContract.Model> {
  private final SubscriptionManagementModule module;

  private final Provider<SubscriptionManagementModel> modelProvider;

  public SubscriptionManagementModule_ProvideSubscriptionManagementModelFactory(
      SubscriptionManagementModule module,
      Provider<SubscriptionManagementModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SubscriptionManagementContract.Model get() {  
    // A null from the module raises a NullPointerException with this message because the method is
    // not marked @Nullable. The model provider is asked again on each call, so nothing is reused
    // here.
    return Preconditions.checkNotNull(
        module.provideSubscriptionManagementModel(modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionManagementContract.Model> create(
      SubscriptionManagementModule module,
      Provider<SubscriptionManagementModel> modelProvider) {  
      return new SubscriptionManagementModule_ProvideSubscriptionManagementModelFactory(module, modelProvider);
  }

  public static SubscriptionManagementContract.Model proxyProvideSubscriptionManagementModel(
      SubscriptionManagementModule instance, SubscriptionManagementModel model) {
    return instance.provideSubscriptionManagementModel(model);
  }
}
