/*
 * Supplies AnalyzeMailContract.Model by fetching an AnalyzeMailModel from its provider and passing
 * it through the module's provide method, anew on each get(). The static proxy calls the same
 * module method with a ready model, skipping both the provider and the null check.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyzeMailModule_ProvideAnalyzeMailModelFactory
    implements Factory<AnalyzeMailContract.Model> {
  private final AnalyzeMailModule module;

  private final Provider<AnalyzeMailModel> modelProvider;

  public AnalyzeMailModule_ProvideAnalyzeMailModelFactory(
      AnalyzeMailModule module, Provider<AnalyzeMailModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AnalyzeMailContract.Model get() {
    // A null result from the provide method is rejected here with a NullPointerException carrying
    // this message, because the method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideAnalyzeMailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyzeMailContract.Model> create(
      AnalyzeMailModule module, Provider<AnalyzeMailModel> modelProvider) {
    return new AnalyzeMailModule_ProvideAnalyzeMailModelFactory(module, modelProvider);
  }

  public static AnalyzeMailContract.Model proxyProvideAnalyzeMailModel(
      AnalyzeMailModule instance, AnalyzeMailModel model) {
    return instance.provideAnalyzeMailModel(model);
  }
}
