/*
 * Feeds the subscription management screen's dependencies into the graph. The view binding returns
 * whatever view the constructor received, and the model binding passes an injected
 * SubscriptionManagementModel through as the contract model. Both bindings are marked activity
 * scope.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SubscriptionManagementModule {
    private SubscriptionManagementContract.View view;

    /**
     * 构建SubscriptionManagementModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     * @param view
     */
    public SubscriptionManagementModule(SubscriptionManagementContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SubscriptionManagementContract.View provideSubscriptionManagementView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SubscriptionManagementContract.Model provideSubscriptionManagementModel(SubscriptionManagementModel model) {
        return model;
    }
}
