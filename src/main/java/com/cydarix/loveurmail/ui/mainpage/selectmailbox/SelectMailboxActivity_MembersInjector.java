/*
 * Sets a SelectMailboxActivity's presenter from the provider given at construction. The presenter
 * field lives in BaseWEActivity, so the work is handed to that class's injector.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMailboxActivity_MembersInjector
    implements MembersInjector<SelectMailboxActivity> {
  private final Provider<SelectMailboxPresenter> mPresenterProvider;

  public SelectMailboxActivity_MembersInjector(
      Provider<SelectMailboxPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectMailboxActivity> create(
      Provider<SelectMailboxPresenter> mPresenterProvider) {
    return new SelectMailboxActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectMailboxActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
