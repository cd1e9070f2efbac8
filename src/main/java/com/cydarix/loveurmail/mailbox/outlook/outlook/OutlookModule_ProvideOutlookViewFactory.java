/*
 * Adapts OutlookModule.provideOutlookView to the Factory interface. It returns whatever View the
 * module was constructed with, and fails with a fixed message if that is null.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutlookModule_ProvideOutlookViewFactory implements Factory<OutlookContract.View> {
  private final OutlookModule module;

  public OutlookModule_ProvideOutlookViewFactory(OutlookModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OutlookContract.View get() {
    // A module built with a null view fails here on the first request, not when the module is
    // created.
    return Preconditions.checkNotNull(
        module.provideOutlookView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutlookContract.View> create(OutlookModule module) {
    return new OutlookModule_ProvideOutlookViewFactory(module);
  }

  /** Proxies {@link OutlookModule#provideOutlookView()}. */
  public static OutlookContract.View proxyProvideOutlookView(OutlookModule instance) {
    return instance.provideOutlookView();
  }
}
