/*
 * Dagger component for the analyze-mail screen, scoped per activity, combining AppComponent's
 * bindings with AnalyzeMailModule to fill AnalyzeMailActivity.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = AnalyzeMailModule.class)
public  interface AnalyzeMailComponent {

   void inject(AnalyzeMailActivity activity) ;
}
