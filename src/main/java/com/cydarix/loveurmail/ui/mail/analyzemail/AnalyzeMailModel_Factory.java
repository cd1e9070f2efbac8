/*
 * Builds a fresh AnalyzeMailModel on each get() call by taking a repository manager, a Gson
 * instance and the Application from their providers and passing them to the constructor. The new
 * object then goes to the members injector for field injection before it is returned. This factory
 * caches nothing, so any sharing of instances must come from whoever holds it.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AnalyzeMailModel_Factory implements Factory<AnalyzeMailModel> {
  private final MembersInjector<AnalyzeMailModel> analyzeMailModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AnalyzeMailModel_Factory(
      MembersInjector<AnalyzeMailModel> analyzeMailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // and surfaces as a NullPointerException at the first get().
    assert analyzeMailModelMembersInjector != null;
    this.analyzeMailModelMembersInjector = analyzeMailModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyzeMailModel get() {
    // The constructor arguments are fetched first and field injection runs on the finished object,
    // so injected fields are still unset inside the constructor.
    return MembersInjectors.injectMembers(
        analyzeMailModelMembersInjector,
        new AnalyzeMailModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<AnalyzeMailModel> create(
      MembersInjector<AnalyzeMailModel> analyzeMailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AnalyzeMailModel_Factory(
        analyzeMailModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
