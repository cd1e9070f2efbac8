/*
 * Supplies the analyze-mail view by asking the module on each get(), so every caller receives the
 * same view object the module was constructed with.
 */
package com.cydarix.loveurmail.ui.mail.analyzemail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyzeMailModule_ProvideAnalyzeMailViewFactory
    implements Factory<AnalyzeMailContract.View> {
  private final AnalyzeMailModule module;

  public AnalyzeMailModule_ProvideAnalyzeMailViewFactory(AnalyzeMailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyzeMailContract.View get() {
    // A module constructed with a null view passes its constructor and only fails here, with a
    // NullPointerException on first use.
    return Preconditions.checkNotNull(
        module.provideAnalyzeMailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyzeMailContract.View> create(AnalyzeMailModule module) {
    return new AnalyzeMailModule_ProvideAnalyzeMailViewFactory(module);
  }

  public static AnalyzeMailContract.View proxyProvideAnalyzeMailView(AnalyzeMailModule instance) {
    return instance.provideAnalyzeMailView();
  }
}
