/*
 * Resolves the contract model by passing a ForwardMailModel from its provider through the module's
 * provide method. A null result is rejected. The static proxy calls the same method without that
 * null check.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForwardMailModule_ProvideForwardMailModelFactory implements Factory<ForwardMailContract.Model> {
  private final ForwardMailModule module;

  private final Provider<ForwardMailModel> modelProvider;

  public ForwardMailModule_ProvideForwardMailModelFactory(ForwardMailModule module,
      Provider<ForwardMailModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ForwardMailContract.Model get() {
    // Because the provide method is not marked @Nullable, a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideForwardMailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForwardMailContract.Model> create(ForwardMailModule module,
      Provider<ForwardMailModel> modelProvider) {
    return new ForwardMailModule_ProvideForwardMailModelFactory(module, modelProvider);
  }

  // Calls the provide method directly with a ready model, skipping both the provider and the null
  // check.
  public static ForwardMailContract.Model proxyProvideForwardMailModel(ForwardMailModule instance,
      ForwardMailModel model) {
    return instance.provideForwardMailModel(model);
  }
}
