/*
 * Creates OutlookModel instances for the injector. Each get call builds a new OutlookModel from
 * the current values of the repository manager, Gson and Application providers. It then runs the
 * members injector over the new object before returning it. Scoping to one instance per activity
 * happens outside this class.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OutlookModel_Factory implements Factory<OutlookModel> {
  private final MembersInjector<OutlookModel> outlookModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public OutlookModel_Factory(
      MembersInjector<OutlookModel> outlookModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These assert statements are only checked when Java assertions are enabled. Otherwise a null
    // argument is stored and fails later, inside get.
    assert outlookModelMembersInjector != null;
    this.outlookModelMembersInjector = outlookModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OutlookModel get() {
    // The constructor arguments are fetched fresh from their providers on every call. Member
    // injection runs after construction, so injected fields are not yet set while the constructor
    // runs.
    return MembersInjectors.injectMembers(
        outlookModelMembersInjector,
        new OutlookModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that gives the same result as the constructor, typed as the Factory
   * interface.
   */
  public static Factory<OutlookModel> create(
      MembersInjector<OutlookModel> outlookModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new OutlookModel_Factory(
        outlookModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
