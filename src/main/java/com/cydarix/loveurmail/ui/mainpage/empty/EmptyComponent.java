/*
 * Declares the activity-scoped graph that injects EmptyActivity, built from EmptyModule plus the
 * bindings exported by AppComponent.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = EmptyModule.class)
public interface EmptyComponent {
    void inject(EmptyActivity activity);
}
