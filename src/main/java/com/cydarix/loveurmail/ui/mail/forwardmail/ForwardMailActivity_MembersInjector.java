/*
 * Injects the presenter into the forward-mail activity. It hands the presenter provider it holds
 * to the base activity's injector.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ForwardMailActivity_MembersInjector
    implements MembersInjector<ForwardMailActivity> {
  private final Provider<ForwardMailPresenter> mPresenterProvider;

  public ForwardMailActivity_MembersInjector(Provider<ForwardMailPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForwardMailActivity> create(
      Provider<ForwardMailPresenter> mPresenterProvider) {

    return new ForwardMailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForwardMailActivity instance) {
    // A null activity is rejected with NullPointerException before delegating, so a missing target
    // cannot pass unnoticed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
