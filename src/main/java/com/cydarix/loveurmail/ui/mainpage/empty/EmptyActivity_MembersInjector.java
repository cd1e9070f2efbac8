/*
 * Fills an EmptyActivity's injected fields after it is created: the injector keeps a provider of
 * EmptyPresenter and, when injectMembers is called, passes the activity and that provider to the
 * base activity's injector.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptyActivity_MembersInjector implements MembersInjector<EmptyActivity> {
  private final Provider<EmptyPresenter> mPresenterProvider;

  public EmptyActivity_MembersInjector(Provider<EmptyPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EmptyActivity> create(
      Provider<EmptyPresenter> mPresenterProvider) {
    return new EmptyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EmptyActivity instance) {
    // A null activity is refused with a NullPointerException before the presenter provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
