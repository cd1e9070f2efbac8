/*
 * Produces the Model interface for injection by asking the model provider for a SelectMailboxModel
 * and passing it through the module's provide method. A null result is rejected at that point.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectMailboxModule_ProvideSelectMailboxModelFactory
    implements Factory<SelectMailboxContract.Model> {
  private final SelectMailboxModule module;

  private final Provider<SelectMailboxModel> modelProvider;

  public SelectMailboxModule_ProvideSelectMailboxModelFactory(
      SelectMailboxModule module, Provider<SelectMailboxModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SelectMailboxContract.Model get() {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.provideSelectMailboxModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectMailboxContract.Model> create(
      SelectMailboxModule module, Provider<SelectMailboxModel> modelProvider) {
    // Static entry point, equal to calling the constructor.
    return new SelectMailboxModule_ProvideSelectMailboxModelFactory(module, modelProvider);
  }

  /** Proxies {@link SelectMailboxModule#provideSelectMailboxModel(SelectMailboxModel)}. */
  public static SelectMailboxContract.Model proxyProvideSelectMailboxModel(
      SelectMailboxModule instance, SelectMailboxModel model) {
    // Calls the module method directly, without going through a provider and without the null
    // check that get() applies.
    return instance.provideSelectMailboxModel(model);
  }
}
