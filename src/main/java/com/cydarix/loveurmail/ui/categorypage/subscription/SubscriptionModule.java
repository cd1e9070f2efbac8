/*
 * Supplies the subscription screen's view and model to the dependency graph. The view binding
 * returns the instance given to the constructor, and the model binding exposes an injected
 * SubscriptionModel as the contract type. Both bindings are in activity scope.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SubscriptionModule {
    private SubscriptionContract.View view;

    /**
     * 构建SubscriptionModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     * @param view
     */
    public SubscriptionModule(SubscriptionContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SubscriptionContract.View provideSubscriptionView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SubscriptionContract.Model provideSubscriptionModel(SubscriptionModel model) {
        return model;
    }
}
