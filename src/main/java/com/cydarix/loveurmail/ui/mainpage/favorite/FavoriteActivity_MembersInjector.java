/*
 * Injects FavoriteActivity's presenter field by passing the FavoritePresenter provider to
 * BaseWEActivity_MembersInjector, which performs the write. The component creates this injector
 * once and uses it for each inject call.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {

    private final Provider<FavoritePresenter> mPresenterProvider;


    public FavoriteActivity_MembersInjector(Provider<FavoritePresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FavoriteActivity> create(Provider<FavoritePresenter> mPresenterProvider) {
        return new FavoriteActivity_MembersInjector(mPresenterProvider);
    }

    /**
     * Rejects a null activity with a NullPointerException before anything is set; a new presenter
     * is taken from the provider on each injection.
     */
    @Override
    public void injectMembers(FavoriteActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
