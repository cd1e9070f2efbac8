/*
 * Sets the presenter on a FlashActivity by handing the presenter provider to the base activity's
 * injector, since the presenter field belongs to BaseWEActivity.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlashActivity_MembersInjector implements MembersInjector<FlashActivity> {
  private final Provider<FlashPresenter> mPresenterProvider;

  public FlashActivity_MembersInjector(Provider<FlashPresenter> mPresenterProvider) {
    // Checked only when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlashActivity> create(
      Provider<FlashPresenter> mPresenterProvider) {
    return new FlashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FlashActivity instance) {
    // A null activity is rejected with an exception before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
