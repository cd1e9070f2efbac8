/*
 * Builds a new SubscriptionModel on each get call. It asks the repository manager, Gson and
 * Application providers once each and passes their values to the model's constructor in that
 * order. The members injector then fills any injected fields on the new object. The static create
 * method and the constructor only store the four collaborators, and nothing is cached here, so
 * whether callers share one model depends on how they wrap this factory.
 */
package com.cydarix.loveurmail.ui.categorypage.subscription;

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
public final class SubscriptionModel_Factory implements Factory<SubscriptionModel> {
  private final MembersInjector<SubscriptionModel> subscriptionModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SubscriptionModel_Factory(
      MembersInjector<SubscriptionModel> subscriptionModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {  
    assert subscriptionModelMembersInjector != null;
    this.subscriptionModelMembersInjector = subscriptionModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SubscriptionModel get() {  
    // Each call yields a fresh model built from what the providers return at that moment. If any
    // provider throws, no model is created and the exception reaches the caller. Field injection
    // runs only after the constructor has returned.
    return MembersInjectors.injectMembers(subscriptionModelMembersInjector, new SubscriptionModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<SubscriptionModel> create(
      MembersInjector<SubscriptionModel> subscriptionModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {  
      return new SubscriptionModel_Factory(subscriptionModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
