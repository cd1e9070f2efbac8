/*
 * Activity-scoped injector that combines AppComponent's bindings with SearchModule's to fill a
 * SearchActivity's dependencies.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SearchModule.class, dependencies = AppComponent.class)
public interface SearchComponent {
    void inject(SearchActivity activity);
}
