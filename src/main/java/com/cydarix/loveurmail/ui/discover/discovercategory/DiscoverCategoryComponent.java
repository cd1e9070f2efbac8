/*
 * Dagger component that combines DiscoverCategoryModule with AppComponent's bindings at activity
 * scope to fill DiscoverCategoryFragment's injected fields.
 */
package com.cydarix.loveurmail.ui.discover.discovercategory;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = DiscoverCategoryModule.class, dependencies = AppComponent.class)
public interface DiscoverCategoryComponent {
    void inject(DiscoverCategoryFragment fragment);
}
