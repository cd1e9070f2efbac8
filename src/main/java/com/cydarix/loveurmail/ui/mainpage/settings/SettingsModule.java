/*
 * Dagger module for the settings screen: it hands out the view it was built with and returns the
 * SettingsModel that Dagger passes in as the contract's Model, each scoped to the activity.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SettingsModule {
    private SettingsContract.View view;

    public SettingsModule(SettingsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingsContract.View provideSettingsView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SettingsContract.Model provideSettingsModel(SettingsModel model) {
        return model;
    }
}
