/*
 * Activity-scoped component. It takes app-wide bindings from AppComponent and this screen's view
 * and model from ForwardMailModule, and injects the activity.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ForwardMailModule.class, dependencies = AppComponent.class)
public interface ForwardMailComponent {
    void inject(ForwardMailActivity activity);
}
