/*
 * Injects a SubscriptionManagementActivity after it is created, passing the stored presenter
 * provider to the base activity's presenter injector rather than calling it here. A null target
 * raises a NullPointerException before anything else happens. The static create method and the
 * constructor both just wrap the provider.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionManagementActivity_MembersInjector implements MembersInjector<SubscriptionManagementActivity> {
  private final Provider<SubscriptionManagementPresenter> mPresenterProvider;

  public SubscriptionManagementActivity_MembersInjector(
      Provider<SubscriptionManagementPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubscriptionManagementActivity> create(
      Provider<SubscriptionManagementPresenter> mPresenterProvider) {  
      return new SubscriptionManagementActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionManagementActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider, not a presenter, so the base injector decides when
    // get is called.
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
