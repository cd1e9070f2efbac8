/*
 * Fills the presenter field of a CategorySubscriptionActivity from a provider, delegating to the
 * base activity's injection step.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySubscriptionActivity_MembersInjector implements MembersInjector<CategorySubscriptionActivity> {
  private final Provider<CategorySubscriptionPresenter> mPresenterProvider;

  public CategorySubscriptionActivity_MembersInjector(Provider<CategorySubscriptionPresenter> mPresenterProvider) {  
    // The assert only takes effect when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CategorySubscriptionActivity> create(Provider<CategorySubscriptionPresenter> mPresenterProvider) {  
      return new CategorySubscriptionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CategorySubscriptionActivity instance) {  
    // A null activity fails at once, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried at injection time, so its scope decides whether the presenter is
    // shared.
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
