/*
 * Activity-scoped Dagger component that combines AppComponent with CategoryModule to inject a
 * CategoryActivity.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CategoryModule.class)
public interface CategoryComponent {
    void inject(CategoryActivity activity);
}
