/*
 * Supplies the FlashContract.Model binding by getting a FlashModel from its provider and passing
 * it through FlashModule.provideFlashModel.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlashModule_ProvideFlashModelFactory implements Factory<FlashContract.Model> {
  private final FlashModule module;

  // Source of the concrete model that the module receives on each get().
  private final Provider<FlashModel> modelProvider;

  public FlashModule_ProvideFlashModelFactory(FlashModule module,
      Provider<FlashModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public FlashContract.Model get() {
    // A null from the module method throws a NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.provideFlashModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlashContract.Model> create(FlashModule module,
      Provider<FlashModel> modelProvider) {
    return new FlashModule_ProvideFlashModelFactory(module, modelProvider);
  }

  /** Proxies {@link FlashModule#provideFlashModel(FlashModel)}. */
  public static FlashContract.Model proxyProvideFlashModel(FlashModule instance,
      FlashModel model) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideFlashModel(model);
  }
}
