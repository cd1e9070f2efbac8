/*
 * Dagger module that exposes the fragment as the contract view and the injected DiscoverListModel
 * as the contract model, both under the activity scope.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DiscoverListModule {
  private DiscoverListContract.View view;

  /**
   * 构建DiscoverListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
   *
   * @param view
   */
  public DiscoverListModule(DiscoverListContract.View view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  DiscoverListContract.View provideDiscoverListView() {
    return this.view;
  }


  @ActivityScope
  @Provides
  DiscoverListContract.Model provideDiscoverListModel(DiscoverListModel model) {
    return model;
  }
}
