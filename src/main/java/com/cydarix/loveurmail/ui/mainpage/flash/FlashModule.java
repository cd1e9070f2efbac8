/*
 * Dagger module for the flash screen: it exposes the view given to its constructor and binds
 * FlashModel as FlashContract.Model, both in activity scope.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FlashModule {
    private FlashContract.View view;

    public FlashModule(FlashContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FlashContract.View provideFlashView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    FlashContract.Model provideFlashModel(FlashModel model) {
        return model;
    }
}
