/*
 * Dagger component for the subscription screen that, in activity scope, combines AppComponent's
 * bindings with SubscriptionModule to inject a SubscriptionActivity.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SubscriptionModule.class)
public interface SubscriptionComponent {
    void inject(SubscriptionActivity activity);
}
