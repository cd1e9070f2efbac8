/*
 * Supplies the mail detail screen's view and model to the dependency graph, both in activity
 * scope.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class MailDetailModule {
    private MailDetailContract.View view;

    /**
     * 构建MailDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public MailDetailModule(MailDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MailDetailContract.View provideMailDetailView() {
        // Returns the instance passed to the constructor; it must be non-null, because the calling
        // factory rejects null.
        return this.view;
    }

    @ActivityScope
    @Provides
    MailDetailContract.Model provideMailDetailModel(MailDetailModel model) {
        // Binds the concrete model to the contract interface, so the presenter depends only on the
        // interface.
        return model;
    }
}
