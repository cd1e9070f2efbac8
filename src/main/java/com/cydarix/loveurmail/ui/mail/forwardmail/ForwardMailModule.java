/*
 * Supplies the screen's contract view, which is held from construction, and binds the contract
 * model to ForwardMailModel, each within the activity scope.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * @desc: forward mail page
 */
@Module
public class ForwardMailModule {
    private ForwardMailContract.View view;

    /**
     * 构建ForwardMailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ForwardMailModule(ForwardMailContract.View view) {
        // The stored view is returned as is by provideForwardMailView, null included.
        this.view = view;
    }

    @ActivityScope
    @Provides
    ForwardMailContract.View provideForwardMailView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ForwardMailContract.Model provideForwardMailModel(ForwardMailModel model) {
        return model;
    }
}
