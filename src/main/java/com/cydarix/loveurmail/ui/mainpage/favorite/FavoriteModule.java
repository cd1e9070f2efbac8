/*
 * Supplies the favorite screen's View and Model under activity scope. The View is the instance
 * given to the constructor, normally FavoriteActivity, and the Model is the injected
 * FavoriteModel.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FavoriteModule {
    private FavoriteContract.View view;

    /**
     * 构建FavoriteModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public FavoriteModule(FavoriteContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FavoriteContract.View provideFavoriteView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    FavoriteContract.Model provideFavoriteModel(FavoriteModel model) {
        return model;
    }
}
