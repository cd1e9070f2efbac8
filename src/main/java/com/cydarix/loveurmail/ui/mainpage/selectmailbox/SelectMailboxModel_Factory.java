/*
 * Creates a new SelectMailboxModel on every get() from the repository manager, Gson and
 * Application providers, then runs the members injector over it. Each provider is asked once per
 * call, so any scoping of the model comes from whoever wraps this factory, not from the factory
 * itself.
 */
package com.cydarix.loveurmail.ui.mainpage.selectmailbox;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectMailboxModel_Factory implements Factory<SelectMailboxModel> {
  /**
   * Runs after construction on each new model, for its field and method injection.
   */
  private final MembersInjector<SelectMailboxModel> selectMailboxModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SelectMailboxModel_Factory(
      MembersInjector<SelectMailboxModel> selectMailboxModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // as is and shows up only when get() runs.
    assert selectMailboxModelMembersInjector != null;
    this.selectMailboxModelMembersInjector = selectMailboxModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SelectMailboxModel get() {
    // Constructor arguments are fetched in declaration order: repository manager, Gson, then
    // Application. The members injector then runs on the finished instance, and its return value
    // is what get() returns.
    return MembersInjectors.injectMembers(
        selectMailboxModelMembersInjector,
        new SelectMailboxModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that takes the same four arguments as the constructor and wraps them in a
   * new factory.
   */
  public static Factory<SelectMailboxModel> create(
      MembersInjector<SelectMailboxModel> selectMailboxModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SelectMailboxModel_Factory(
        selectMailboxModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
