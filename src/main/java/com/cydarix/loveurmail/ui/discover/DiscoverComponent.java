/*
 * Activity-scoped component that combines DiscoverModule with AppComponent's bindings to inject
 * DiscoverActivity.
 */
package com.cydarix.loveurmail.ui.discover;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = DiscoverModule.class, dependencies = AppComponent.class)
public interface DiscoverComponent {
    void inject(DiscoverActivity activity);
}
