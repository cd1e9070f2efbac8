/*
 * Builds a new CategorySubscriptionModel on every get() call from three providers, then runs the
 * members injector on it before returning it. The factory keeps no instance, so any sharing comes
 * from how it is scoped where it is used.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategorySubscriptionModel_Factory implements Factory<CategorySubscriptionModel> {
  /**
   * Applied to each new model after construction.
   */
  private final MembersInjector<CategorySubscriptionModel> categorySubscriptionModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Each assert checks a dependency only when assertions are enabled.
   */
  public CategorySubscriptionModel_Factory(
      MembersInjector<CategorySubscriptionModel> categorySubscriptionModelMembersInjector, Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {  
    assert categorySubscriptionModelMembersInjector != null;
    this.categorySubscriptionModelMembersInjector = categorySubscriptionModelMembersInjector;  
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CategorySubscriptionModel get() {  
    // The providers are asked in constructor order: repository manager, Gson, Application. The
    // model's constructor then fetches its Retrofit service at once, so the repository manager
    // must be ready by then.
    return MembersInjectors.injectMembers(
        categorySubscriptionModelMembersInjector, new CategorySubscriptionModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static shortcut that takes the same arguments as the constructor.
   */
  public static Factory<CategorySubscriptionModel> create(
      MembersInjector<CategorySubscriptionModel> categorySubscriptionModelMembersInjector, Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {  
    return new CategorySubscriptionModel_Factory(categorySubscriptionModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }


}
