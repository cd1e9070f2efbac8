/*
 * Fills a SubscriptionActivity's injected members after it is constructed, by handing the stored
 * presenter provider to the base activity's presenter injector. The static create method and the
 * constructor build the same injector, and injectMembers rejects a null target with a
 * NullPointerException before the provider is used.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<SubscriptionPresenter> mPresenterProvider;

  public SubscriptionActivity_MembersInjector(Provider<SubscriptionPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<SubscriptionPresenter> mPresenterProvider) {  
      return new SubscriptionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider itself, not a presenter instance.
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
