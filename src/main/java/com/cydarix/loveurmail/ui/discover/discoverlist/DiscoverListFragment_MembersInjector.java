/*
 * Fills a DiscoverListFragment by setting its presenter through the base fragment's injector,
 * reading the presenter provider each time injectMembers runs.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import com.cydarix.loveurmail.app.BaseWEFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverListFragment_MembersInjector
    implements MembersInjector<DiscoverListFragment> {
  private final Provider<DiscoverListPresenter> mPresenterProvider;

  public DiscoverListFragment_MembersInjector(
      Provider<DiscoverListPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DiscoverListFragment> create(
      Provider<DiscoverListPresenter> mPresenterProvider) {
    return new DiscoverListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoverListFragment instance) {
    // A null fragment fails here with a clear message instead of somewhere inside the delegated
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
