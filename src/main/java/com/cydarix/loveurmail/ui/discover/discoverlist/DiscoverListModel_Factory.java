/*
 * Dagger factory that builds a DiscoverListModel from providers of the repository manager, Gson
 * and Application, then runs the model's members injector on it. Each get call creates a new model
 * and reads all three providers again. The static create method just calls the constructor, so
 * both routes go through the same null checks.
 */
package com.cydarix.loveurmail.ui.discover.discoverlist;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoverListModel_Factory implements Factory<DiscoverListModel> {
  private final MembersInjector<DiscoverListModel> discoverListModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DiscoverListModel_Factory(
      MembersInjector<DiscoverListModel> discoverListModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument shows up
    // later as an exception inside get.
    assert discoverListModelMembersInjector != null;
    this.discoverListModelMembersInjector = discoverListModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DiscoverListModel get() {
    // Providers are read in constructor order (repository manager, Gson, Application), and
    // injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(
        discoverListModelMembersInjector,
        new DiscoverListModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<DiscoverListModel> create(
      MembersInjector<DiscoverListModel> discoverListModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DiscoverListModel_Factory(
        discoverListModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
