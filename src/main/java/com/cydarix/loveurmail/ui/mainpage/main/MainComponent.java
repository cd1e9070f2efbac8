/*
 * Dagger component, scoped to the activity, that builds MainModule's bindings on top of
 * AppComponent and injects them into MainActivity.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MainModule.class,dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);
}
