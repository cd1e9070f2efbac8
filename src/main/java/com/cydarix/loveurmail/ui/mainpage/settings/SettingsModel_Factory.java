/*
 * Creates a SettingsModel on each get() call. It pulls the repository manager, Gson and
 * Application from their providers and builds the model. It then runs the members injector over
 * the new instance before returning it. create() only forwards to the constructor, and nothing is
 * cached here, so each get() constructs a new model.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsModel_Factory implements Factory<SettingsModel> {
  private final MembersInjector<SettingsModel> settingsModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SettingsModel_Factory(
      MembersInjector<SettingsModel> settingsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Asserts only fire when JVM assertions are enabled; with them off, a null provider is stored
    // and throws a NullPointerException once get() calls it.
    assert settingsModelMembersInjector != null;
    this.settingsModelMembersInjector = settingsModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsModel get() {
    // The constructor runs first and field injection second, so injected fields are not yet set
    // inside the SettingsModel constructor; the injected instance is what get() returns.
    return MembersInjectors.injectMembers(
        settingsModelMembersInjector,
        new SettingsModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<SettingsModel> create(
      MembersInjector<SettingsModel> settingsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SettingsModel_Factory(
        settingsModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
