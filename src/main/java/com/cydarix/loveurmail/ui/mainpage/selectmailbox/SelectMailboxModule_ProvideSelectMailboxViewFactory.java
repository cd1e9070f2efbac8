/*
 * Produces the View interface for injection from SelectMailboxModule. A null view is rejected when
 * it is provided.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectMailboxModule_ProvideSelectMailboxViewFactory
    implements Factory<SelectMailboxContract.View> {
  private final SelectMailboxModule module;

  public SelectMailboxModule_ProvideSelectMailboxViewFactory(SelectMailboxModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectMailboxContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException at provide time
    // instead of handing null to the presenter.
    return Preconditions.checkNotNull(
        module.provideSelectMailboxView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectMailboxContract.View> create(SelectMailboxModule module) {
    return new SelectMailboxModule_ProvideSelectMailboxViewFactory(module);
  }

  /** Proxies {@link SelectMailboxModule#provideSelectMailboxView()}. */
  public static SelectMailboxContract.View proxyProvideSelectMailboxView(
      SelectMailboxModule instance) {
    // Direct call to the module, with no null check.
    return instance.provideSelectMailboxView();
  }
}
