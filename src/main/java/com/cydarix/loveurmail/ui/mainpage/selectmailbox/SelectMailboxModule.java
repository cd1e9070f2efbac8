/*
 * Supplies this screen's bindings: the activity passed in becomes the View, and the concrete
 * SelectMailboxModel is bound to the Model interface. Both are activity-scoped, so one component
 * keeps a single instance of each.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SelectMailboxModule {
    private SelectMailboxContract.View view;

    /**
     * 构建SelectMailboxModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SelectMailboxModule(SelectMailboxContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SelectMailboxContract.View provideSelectMailboxView() {
        // Returns the same object handed to the constructor; for this screen that is the
        // SelectMailboxActivity itself.
        return this.view;
    }

    @ActivityScope
    @Provides
    SelectMailboxContract.Model provideSelectMailboxModel(SelectMailboxModel model) {
        return model;
    }
}
