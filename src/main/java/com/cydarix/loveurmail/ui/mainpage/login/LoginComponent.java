/*
 * Activity-scoped Dagger component that combines LoginModule with AppComponent's bindings and
 * injects LoginActivity's fields.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
