/*
 * Dagger members injector for MailDetailActivity. It holds a provider of MailDetailPresenter, and
 * injectMembers passes it to the base activity's injector, which sets the presenter field. create
 * is a static factory, and a null activity is rejected with a NullPointerException.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import com.cydarix.loveurmail.app.BaseWEActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailDetailActivity_MembersInjector implements MembersInjector<MailDetailActivity> {
    private final Provider<MailDetailPresenter> mPresenterProvider;

    public MailDetailActivity_MembersInjector(Provider<MailDetailPresenter> mPresenterProvider) {
        // This check runs only when JVM assertions are enabled.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MailDetailActivity> create(
            Provider<MailDetailPresenter> mPresenterProvider) {
        return new MailDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MailDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseWEActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
