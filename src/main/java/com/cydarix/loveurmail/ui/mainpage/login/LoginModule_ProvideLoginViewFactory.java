/*
 * Factory that returns the view held by a LoginModule and throws NullPointerException if that view
 * is null.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideLoginViewFactory(LoginModule module) {
    // The assert runs only when assertions are enabled; create passes the module through without a
    // check of its own.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginModule module) {
    return new LoginModule_ProvideLoginViewFactory(module);
  }

  /** Proxies {@link LoginModule#provideLoginView()}. */
  public static LoginContract.View proxyProvideLoginView(LoginModule instance) {
    // Returns the module's view unchecked, null included.
    return instance.provideLoginView();
  }
}
