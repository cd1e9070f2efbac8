/*
 * Activity-scoped Dagger component that takes app-wide objects from AppComponent and screen
 * objects from CategorySubscriptionModule, then injects the activity.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 通过此接口可以获取 Dagger 注入的对象, 请注意命名
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = CategorySubscriptionModule.class)
public interface CategorySubscriptionComponent {
    void inject(CategorySubscriptionActivity activity);
}
