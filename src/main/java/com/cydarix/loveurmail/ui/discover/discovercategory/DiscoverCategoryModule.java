/*
 * Module that supplies the fragment it was built with as the contract View and binds the concrete
 * DiscoverCategoryModel to the contract Model, both in activity scope.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DiscoverCategoryModule {
    private DiscoverCategoryContract.View view;

    /**
     * 构建DiscoverCategoryModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DiscoverCategoryModule(DiscoverCategoryContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DiscoverCategoryContract.View provideDiscoverCategoryView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    DiscoverCategoryContract.Model provideDiscoverCategoryModel(DiscoverCategoryModel model) {
        return model;
    }
}
