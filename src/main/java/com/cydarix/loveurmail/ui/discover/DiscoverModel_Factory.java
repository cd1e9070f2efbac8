/*
 * Supplies DiscoverModel instances for injection. Each get() builds a new model from the
 * repository manager, Gson and Application providers, in that constructor order, and then applies
 * the members injector. create is a static shortcut to the constructor.
 */
package com.cydarix.loveurmail.ui.discover;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoverModel_Factory implements Factory<DiscoverModel> {
  private final MembersInjector<DiscoverModel> discoverModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DiscoverModel_Factory(
      MembersInjector<DiscoverModel> discoverModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Asserts run only with assertions enabled. Otherwise a null provider fails later, when get()
    // uses it.
    assert discoverModelMembersInjector != null;
    this.discoverModelMembersInjector = discoverModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DiscoverModel get() {
    // This returns a new instance on every call. Any reuse within the activity scope comes from
    // how the component wraps this factory, not from here.
    return MembersInjectors.injectMembers(
        discoverModelMembersInjector,
        new DiscoverModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<DiscoverModel> create(
      MembersInjector<DiscoverModel> discoverModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DiscoverModel_Factory(
        discoverModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
