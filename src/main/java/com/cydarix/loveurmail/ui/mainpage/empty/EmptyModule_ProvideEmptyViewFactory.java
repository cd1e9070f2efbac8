/*
 * Exposes the view stored in an EmptyModule as the EmptyContract.View binding, reading it from the
 * module on every get call.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyModule_ProvideEmptyViewFactory implements Factory<EmptyContract.View> {
    private final EmptyModule module;

    public EmptyModule_ProvideEmptyViewFactory(EmptyModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public EmptyContract.View get() {
        // For example, an EmptyModule built with a null view makes get throw a
        // NullPointerException, while proxyProvideEmptyView returns that null unchecked.
        return Preconditions.checkNotNull(
                module.provideEmptyView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EmptyContract.View> create(EmptyModule module) {
        return new EmptyModule_ProvideEmptyViewFactory(module);
    }

    public static EmptyContract.View proxyProvideEmptyView(EmptyModule instance) {
        return instance.provideEmptyView();
    }
}
