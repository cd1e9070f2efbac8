/*
 * Creates a new ForwardMailModel on each get call. It builds the model from a repository manager,
 * Gson and Application requested from their providers at that moment, then runs member injection
 * on it. Because the dependencies are held as providers, they are resolved only when a model is
 * created, not when the factory is built.
 */
package com.cydarix.loveurmail.ui.mail.forwardmail;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForwardMailModel_Factory implements Factory<ForwardMailModel> {
  // Applied after construction to fill any injected fields of ForwardMailModel that the
  // constructor does not set.
  private final MembersInjector<ForwardMailModel> forwardMailModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ForwardMailModel_Factory(
      MembersInjector<ForwardMailModel> forwardMailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null argument is
    // stored without complaint until get uses it.
    assert forwardMailModelMembersInjector != null;
    this.forwardMailModelMembersInjector = forwardMailModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ForwardMailModel get() {
    return MembersInjectors.injectMembers(
        forwardMailModelMembersInjector,
        new ForwardMailModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  // Static entry point used instead of the constructor. It passes all four arguments through
  // unchanged.
  public static Factory<ForwardMailModel> create(
      MembersInjector<ForwardMailModel> forwardMailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ForwardMailModel_Factory(
        forwardMailModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
