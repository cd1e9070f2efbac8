/*
 * Factory that hands out the view held by MailDetailModule and rejects null.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailDetailModule_ProvideMailDetailViewFactory
    implements Factory<MailDetailContract.View> {
  private final MailDetailModule module;

  public MailDetailModule_ProvideMailDetailViewFactory(MailDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MailDetailContract.View get() {
    // The module's view comes from its constructor argument, so a module built with null fails
    // here on the first request.
    return Preconditions.checkNotNull(
        module.provideMailDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailDetailContract.View> create(MailDetailModule module) {
    return new MailDetailModule_ProvideMailDetailViewFactory(module);
  }

  /** Proxies {@link MailDetailModule#provideMailDetailView()}. */
  public static MailDetailContract.View proxyProvideMailDetailView(MailDetailModule instance) {
    // Returns the module's view without the null check that get() applies.
    return instance.provideMailDetailView();
  }
}
