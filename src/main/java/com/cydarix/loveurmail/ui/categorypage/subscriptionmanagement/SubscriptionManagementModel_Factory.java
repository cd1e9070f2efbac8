/*
 * Produces a new SubscriptionManagementModel on every get call. The repository manager, Gson and
 * Application providers are each asked once, and their values go to the model constructor in that
 * order. The members injector then fills injected fields on the result. Nothing is cached, so
 * sharing one model depends on the caller wrapping this factory in a scoped provider. The static
 * create method and the constructor simply store the four collaborators.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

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
public final class SubscriptionManagementModel_Factory implements Factory<SubscriptionManagementModel> {
  // Applied after the constructor returns, so the fields it injects are unset while the
  // constructor runs.
  private final MembersInjector<SubscriptionManagementModel> subscriptionManagementModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SubscriptionManagementModel_Factory(
      MembersInjector<SubscriptionManagementModel> subscriptionManagementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {  
    assert subscriptionManagementModelMembersInjector != null;
    this.subscriptionManagementModelMembersInjector = subscriptionManagementModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SubscriptionManagementModel get() {  
    // If any provider throws, no model is built and the exception reaches the caller of get.
    return MembersInjectors.injectMembers(subscriptionManagementModelMembersInjector, new SubscriptionManagementModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<SubscriptionManagementModel> create(
      MembersInjector<SubscriptionManagementModel> subscriptionManagementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {  
      return new SubscriptionManagementModel_Factory(subscriptionManagementModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
