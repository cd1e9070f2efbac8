/*
 * Dagger module for the category screen: it hands the graph the view given to its constructor and
 * binds CategoryModel as CategoryContract.Model, both activity-scoped.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CategoryModule {
    private CategoryContract.View view;

    public CategoryModule(CategoryContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CategoryContract.View provideCategoryView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    CategoryContract.Model provideCategoryModel(CategoryModel model) {
        return model;
    }
}
