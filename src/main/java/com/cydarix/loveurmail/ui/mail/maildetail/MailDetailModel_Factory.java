/*
 * Builds MailDetailModel instances for Dagger. get() pulls the repository manager, Gson and
 * Application from their providers, constructs a new model, then runs the members injector on it
 * before returning it. create is the static entry point that wraps the four providers in a
 * factory.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MailDetailModel_Factory implements Factory<MailDetailModel> {
  private final MembersInjector<MailDetailModel> mailDetailModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MailDetailModel_Factory(
      MembersInjector<MailDetailModel> mailDetailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException in get().
    assert mailDetailModelMembersInjector != null;
    this.mailDetailModelMembersInjector = mailDetailModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MailDetailModel get() {
    // Each call constructs a fresh model, so any sharing of one instance has to come from outside
    // this factory.
    return MembersInjectors.injectMembers(
        mailDetailModelMembersInjector,
        new MailDetailModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<MailDetailModel> create(
      MembersInjector<MailDetailModel> mailDetailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MailDetailModel_Factory(
        mailDetailModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
