/*
 * Supplies the MainContract.View passed to the constructor and the injected MainModel as
 * MainContract.Model, each kept once per activity scope.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class MainModule {
    private MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.View provideMainView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MainContract.Model provideMainModel(MainModel model) {
        return model;
    }
}
