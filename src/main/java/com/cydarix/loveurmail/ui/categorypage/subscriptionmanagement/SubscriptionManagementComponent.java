/*
 * Dagger component for the subscription management screen that, in activity scope, combines
 * AppComponent's bindings with SubscriptionManagementModule to inject the activity.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules =  SubscriptionManagementModule.class)
public interface SubscriptionManagementComponent {
    void inject(SubscriptionManagementActivity activity);
}
