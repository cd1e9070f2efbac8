/*
 * Dagger factory that supplies the category subscription Model by passing a model from the
 * provider to the module's provide method.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategorySubscriptionModule_ProvideCategorySubscriptionModelFactory
    implements Factory<CategorySubscriptionContract.Model> {
  private final CategorySubscriptionModule module;

  private final Provider<CategorySubscriptionModel> modelProvider;

  public CategorySubscriptionModule_ProvideCategorySubscriptionModelFactory(
      CategorySubscriptionModule module, Provider<CategorySubscriptionModel> modelProvider) {
    // Java assert statements run only when assertions are enabled, so otherwise a null argument
    // passes here and fails later inside get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CategorySubscriptionContract.Model get() {
    // Asks the provider for a model on every call; a null result from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCategorySubscriptionModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategorySubscriptionContract.Model> create(
      CategorySubscriptionModule module, Provider<CategorySubscriptionModel> modelProvider) {
    return new CategorySubscriptionModule_ProvideCategorySubscriptionModelFactory(
        module, modelProvider);
  }

  /**
   * Proxies {@link
   * CategorySubscriptionModule#provideCategorySubscriptionModel(CategorySubscriptionModel)}.
   */
  public static CategorySubscriptionContract.Model proxyProvideCategorySubscriptionModel(
      CategorySubscriptionModule instance, CategorySubscriptionModel model) {
    // Calls the module directly, without the null check that get applies.
    return instance.provideCategorySubscriptionModel(model);
  }
}
