/*
 * Supplies the view and model bindings: the view is the object passed into the constructor, and
 * the model interface is bound to the injected EmptyModel.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class EmptyModule {
    private EmptyContract.View view;

    /**
     * 构建EmptyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public EmptyModule(EmptyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    EmptyContract.View provideEmptyView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    EmptyContract.Model provideEmptyModel(EmptyModel model) {
        return model;
    }
}
