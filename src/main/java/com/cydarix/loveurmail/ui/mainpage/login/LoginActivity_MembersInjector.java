/*
 * Fills a login activity's presenter field by passing the activity and a presenter provider to the
 * base activity's injector. A null activity is rejected with NullPointerException before any field
 * is touched, and the provider is stored once at construction and reused for every injection.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    // The assert is checked only when the JVM runs with assertions enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
