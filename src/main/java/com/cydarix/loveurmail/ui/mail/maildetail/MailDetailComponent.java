/*
 * Dagger component for the mail detail screen that draws on the app component and MailDetailModule
 * to inject a MailDetailActivity.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MailDetailModule.class)
public interface MailDetailComponent {
    void inject(MailDetailActivity activity);
}
