package com.cydarix.loveurmail.app;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWEFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<BaseWEFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseWEFragment_MembersInjector(Provider<P> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseWEFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseWEFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseWEFragment<P> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends IPresenter> void injectMPresenter(
      BaseWEFragment<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
