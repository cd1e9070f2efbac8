/*
 * Dagger component under the activity scope that takes app-wide bindings from AppComponent and
 * fills the injected fields of a DiscoverListFragment.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = DiscoverListModule.class)
public interface DiscoverListComponent {
    void inject(DiscoverListFragment fragment);
}
