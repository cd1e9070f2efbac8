/*
 * Supplies the search screen's view, taken from the constructor, and exposes the injected
 * SearchModel as SearchContract.Model, both scoped per activity component.
 */
package com.cydarix.loveurmail.ui.mainpage.search;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SearchModule {
    private SearchContract.View view;

    public SearchModule(SearchContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SearchContract.View provideSearchView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SearchContract.Model provideSearchModel(SearchModel model) {
        return model;
    }
}
