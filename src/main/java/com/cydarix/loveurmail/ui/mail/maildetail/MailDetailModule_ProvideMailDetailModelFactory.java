/*
 * Factory that asks MailDetailModule for the contract model, passing in a MailDetailModel taken
 * from its provider on every call.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailDetailModule_ProvideMailDetailModelFactory
    implements Factory<MailDetailContract.Model> {
  private final MailDetailModule module;

  private final Provider<MailDetailModel> modelProvider;

  public MailDetailModule_ProvideMailDetailModelFactory(
      MailDetailModule module, Provider<MailDetailModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MailDetailContract.Model get() {
    // The module returns its argument unchanged, so a null here can only come from the provider.
    // checkNotNull then throws a NullPointerException with this message instead of passing the
    // null on.
    return Preconditions.checkNotNull(
        module.provideMailDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailDetailContract.Model> create(
      MailDetailModule module, Provider<MailDetailModel> modelProvider) {
    return new MailDetailModule_ProvideMailDetailModelFactory(module, modelProvider);
  }

  /** Proxies {@link MailDetailModule#provideMailDetailModel(MailDetailModel)}. */
  public static MailDetailContract.Model proxyProvideMailDetailModel(
      MailDetailModule instance, MailDetailModel model) {
    // Calls the module directly, without going through a provider and without the null check that
    // get() applies.
    return instance.provideMailDetailModel(model);
  }
}
