/*
 * Injects CategoryActivity by passing its presenter provider to
 * BaseWEActivity_MembersInjector.injectMPresenter, so the presenter field is filled by the base
 * activity's injector rather than here.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<CategoryPresenter> mPresenterProvider;

  public CategoryActivity_MembersInjector(Provider<CategoryPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry point that forwards to the constructor, so the same non-null provider requirement
   * holds.
   */
  public static MembersInjector<CategoryActivity> create(
      Provider<CategoryPresenter> mPresenterProvider) {
    return new CategoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
