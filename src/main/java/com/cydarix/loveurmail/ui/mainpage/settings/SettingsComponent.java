/*
 * Dagger component with activity scope that builds the settings graph from SettingsModule plus the
 * bindings AppComponent exports, and injects SettingsActivity.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SettingsModule.class)
public interface SettingsComponent {
    void inject(SettingsActivity activity);
}
