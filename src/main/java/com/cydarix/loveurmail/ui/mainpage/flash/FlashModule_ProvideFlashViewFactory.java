/*
 * Supplies the FlashContract.View binding by asking FlashModule, the instance FlashActivity
 * constructs with itself in setupActivityComponent.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlashModule_ProvideFlashViewFactory implements Factory<FlashContract.View> {
  private final FlashModule module;

  public FlashModule_ProvideFlashViewFactory(FlashModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FlashContract.View get() {
    // A null view from the module throws rather than being injected.
    return Preconditions.checkNotNull(
        module.provideFlashView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlashContract.View> create(FlashModule module) {
    return new FlashModule_ProvideFlashViewFactory(module);
  }

  /** Proxies {@link FlashModule#provideFlashView()}. */
  public static FlashContract.View proxyProvideFlashView(FlashModule instance) {
    // Bypasses the null check done in get().
    return instance.provideFlashView();
  }
}
