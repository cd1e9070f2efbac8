/*
 * Dagger module that hands the activity out as the contract View and binds the Model interface to
 * CategorySubscriptionModel, both under the activity scope.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CategorySubscriptionModule {
    private CategorySubscriptionContract.View view;

    /**
     * The activity passes itself in while building its component.
     */
    public CategorySubscriptionModule(CategorySubscriptionContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CategorySubscriptionContract.View provideCategorySubscriptionView() {
        return view;
    }

    @ActivityScope
    @Provides
    CategorySubscriptionContract.Model provideCategorySubscriptionModel(CategorySubscriptionModel model) {
        return model;
    }
}
