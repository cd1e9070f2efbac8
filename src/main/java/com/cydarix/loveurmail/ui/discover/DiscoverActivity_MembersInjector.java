/*
 * Injects the presenter into a DiscoverActivity. injectMembers rejects a null activity, then
 * delegates to BaseWEActivity_MembersInjector.injectMPresenter with the stored presenter provider.
 * The field assignment itself therefore lives in the base class injector.
 */
package com.cydarix.loveurmail.ui.discover;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverActivity_MembersInjector
    implements MembersInjector<DiscoverActivity> {
  private final Provider<DiscoverPresenter> mPresenterProvider;

  public DiscoverActivity_MembersInjector(
      Provider<DiscoverPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DiscoverActivity> create(
      Provider<DiscoverPresenter> mPresenterProvider) {
    return new DiscoverActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoverActivity instance) {
    // Fails fast with a clear message rather than inside the delegated call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
