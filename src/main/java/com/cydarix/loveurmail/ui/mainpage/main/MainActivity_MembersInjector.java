/*
 * Fills a main activity's presenter field through the base activity's injector, using the one
 * provider given at construction for every call. A null activity throws NullPointerException at
 * once, so the base injector is never reached with null.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    // Only enforced when assertions are enabled in the running JVM.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
