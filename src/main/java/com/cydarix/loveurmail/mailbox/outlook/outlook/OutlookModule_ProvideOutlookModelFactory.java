/*
 * Adapts OutlookModule.provideOutlookModel to the Factory interface. It takes an OutlookModel from
 * its provider on each get and passes it through the module method. The non-null check turns a
 * null from that method into an immediate error with a fixed message.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OutlookModule_ProvideOutlookModelFactory implements Factory<OutlookContract.Model> {
  private final OutlookModule module;

  private final Provider<OutlookModel> modelProvider;

  public OutlookModule_ProvideOutlookModelFactory(
      OutlookModule module, Provider<OutlookModel> modelProvider) {
    // Like the other factories, these checks only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OutlookContract.Model get() {
    // modelProvider.get() runs before the module method. If OutlookModel_Factory is the provider,
    // a new model is built here unless a scoping provider wraps this factory.
    return Preconditions.checkNotNull(
        module.provideOutlookModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutlookContract.Model> create(
      OutlookModule module, Provider<OutlookModel> modelProvider) {
    return new OutlookModule_ProvideOutlookModelFactory(module, modelProvider);
  }

  /** Proxies {@link OutlookModule#provideOutlookModel(OutlookModel)}. */
  public static OutlookContract.Model proxyProvideOutlookModel(
      OutlookModule instance, OutlookModel model) {
    return instance.provideOutlookModel(model);
  }
}
