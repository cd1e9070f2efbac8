/*
 * Module for the analyze-mail screen: it returns the view it was built with and binds the model
 * contract to AnalyzeMailModel, with both bindings marked activity-scoped.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AnalyzeMailModule {
    
    private AnalyzeMailContract.View view;
    
    /**
     * 构建AnalyzeMailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public AnalyzeMailModule(AnalyzeMailContract.View view) {
        this.view = view;
    }
    
    @ActivityScope
    @Provides
    AnalyzeMailContract.View provideAnalyzeMailView() {
        return this.view;
    }
    
    @ActivityScope
    @Provides
    AnalyzeMailContract.Model provideAnalyzeMailModel(AnalyzeMailModel model) {
        return model;
    }
}
