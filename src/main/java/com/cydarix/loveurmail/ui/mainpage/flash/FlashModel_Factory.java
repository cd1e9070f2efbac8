/*
 * Creates FlashModel instances for dependency injection. get() resolves a repository manager, Gson
 * and the Application from their providers, constructs a new model with them, then runs member
 * injection on it. No instance is kept here, so every get() yields a fresh model.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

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
public final class FlashModel_Factory implements Factory<FlashModel> {
  private final MembersInjector<FlashModel> flashModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FlashModel_Factory(MembersInjector<FlashModel> flashModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts fire only when JVM assertions are enabled; otherwise a null provider surfaces
    // as an exception in get().
    assert flashModelMembersInjector != null;
    this.flashModelMembersInjector = flashModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FlashModel get() {
    // Constructor arguments are resolved in order, and member injection runs on the constructed
    // object before it is returned.
    return MembersInjectors.injectMembers(flashModelMembersInjector, new FlashModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<FlashModel> create(MembersInjector<FlashModel> flashModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FlashModel_Factory(flashModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
