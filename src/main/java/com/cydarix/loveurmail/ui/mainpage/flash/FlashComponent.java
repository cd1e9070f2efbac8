/*
 * Activity-scoped Dagger component that combines FlashModule with AppComponent's bindings to
 * inject FlashActivity.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FlashModule.class, dependencies = AppComponent.class)
public interface FlashComponent {
    void inject(FlashActivity flashActivity);
}
