/*
 * Resolves the contract view from the module that holds it. It fails with the given message if the
 * module returns null, for example when the module was built with a null view.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForwardMailModule_ProvideForwardMailViewFactory implements Factory<ForwardMailContract.View> {
  private final ForwardMailModule module;

  public ForwardMailModule_ProvideForwardMailViewFactory(ForwardMailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ForwardMailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideForwardMailView(),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  public static Factory<ForwardMailContract.View> create(ForwardMailModule module) {
    return new ForwardMailModule_ProvideForwardMailViewFactory(module);
  }

  // Returns the module's view directly, without the null check done in get.
  public static ForwardMailContract.View proxyProvideForwardMailView(ForwardMailModule instance) {
    return instance.provideForwardMailView();
  }
}
