/*
 * Module that hands out the activity given at construction as DiscoverContract.View, and the
 * injected DiscoverModel as DiscoverContract.Model, both in activity scope.
 */
package com.cydarix.loveurmail.ui.discover;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DiscoverModule {
    private DiscoverContract.View view;

    /**
     * 构建DiscoverModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public DiscoverModule(DiscoverContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DiscoverContract.View provideDiscoverView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    DiscoverContract.Model provideDiscoverModel(DiscoverModel model) {
        return model;
    }
}
