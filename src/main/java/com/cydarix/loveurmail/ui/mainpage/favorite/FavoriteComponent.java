/*
 * Combines FavoriteModule with the application-wide AppComponent under activity scope to inject a
 * FavoriteActivity.
 */
package com.cydarix.loveurmail.ui.mainpage.favorite;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FavoriteModule.class, dependencies = AppComponent.class)
public interface FavoriteComponent {
    void inject(FavoriteActivity activity);
}
