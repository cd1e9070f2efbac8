/*
 * Sets the presenter on AnalyzeMailActivity by handing the held provider to
 * BaseWEActivity_MembersInjector, where the field is declared. A null activity is rejected with a
 * NullPointerException before anything is set.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyzeMailActivity_MembersInjector implements MembersInjector<AnalyzeMailActivity> {
  private final Provider<AnalyzeMailPresenter> mPresenterProvider;

  public AnalyzeMailActivity_MembersInjector(Provider<AnalyzeMailPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnalyzeMailActivity> create(
      Provider<AnalyzeMailPresenter> mPresenterProvider) {
    return new AnalyzeMailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnalyzeMailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider itself, not an instance, and sets the field on the
    // activity.
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
