/*
 * Injects the presenter into a DiscoverCategoryFragment by passing the fragment and the presenter
 * provider to BaseFragment's injector, which fills the presenter field.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverCategoryFragment_MembersInjector implements MembersInjector<DiscoverCategoryFragment> {
  private final Provider<DiscoverCategoryPresenter> mPresenterProvider;

  public DiscoverCategoryFragment_MembersInjector(
      Provider<DiscoverCategoryPresenter> mPresenterProvider) {
    // This check only runs when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DiscoverCategoryFragment> create(
      Provider<DiscoverCategoryPresenter> mPresenterProvider) {
    return new DiscoverCategoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoverCategoryFragment instance) {
    // Injection requires a real fragment; null fails fast with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
