/*
 * Dagger component for one SelectMailboxActivity, combining the app-wide AppComponent with
 * SelectMailboxModule; inject fills the activity's members.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SelectMailboxModule.class)
public interface SelectMailboxComponent {
  void inject(SelectMailboxActivity activity);
}
