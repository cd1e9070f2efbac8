/*
 * Builds EmptyModel instances on demand: each get call reads a repository manager, a Gson and the
 * Application from their providers, constructs a new EmptyModel with them, then runs the members
 * injector on it before returning it. No instance is cached here, so any reuse comes from the
 * scope of whatever binding wraps this factory.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmptyModel_Factory implements Factory<EmptyModel> {
  private final MembersInjector<EmptyModel> emptyModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EmptyModel_Factory(
      MembersInjector<EmptyModel> emptyModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    assert emptyModelMembersInjector != null;
    this.emptyModelMembersInjector = emptyModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmptyModel get() {
    // Constructor injection happens first and field injection second, so the injector always works
    // on a fully constructed model; MembersInjectors.injectMembers returns the same instance it
    // was given.
    return
        MembersInjectors.injectMembers(
            emptyModelMembersInjector,
            new EmptyModel(
                repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point used when wiring the graph; it only stores the four providers.
   */
  public static Factory<EmptyModel> create(
      MembersInjector<EmptyModel> emptyModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EmptyModel_Factory(
        emptyModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
