/*
 * Produces the EmptyContract.Model binding by asking the model provider for an EmptyModel and
 * routing it through EmptyModule.provideEmptyModel.
 */
package com.cydarix.loveurmail.ui.mainpage.empty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmptyModule_ProvideEmptyModelFactory implements Factory<EmptyContract.Model> {
    private final EmptyModule module;

    private final Provider<EmptyModel> modelProvider;

    public EmptyModule_ProvideEmptyModelFactory(
            EmptyModule module, Provider<EmptyModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public EmptyContract.Model get() {
        // If the module method returns null, checkNotNull throws a NullPointerException with the
        // given message instead of handing null to the presenter.
        return Preconditions.checkNotNull(
                module.provideEmptyModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EmptyContract.Model> create(
            EmptyModule module, Provider<EmptyModel> modelProvider) {
        return new EmptyModule_ProvideEmptyModelFactory(module, modelProvider);
    }

    /**
     * Calls the module method directly, without the provider lookup or the null check that get
     * applies.
     */
    public static EmptyContract.Model proxyProvideEmptyModel(
            EmptyModule instance, EmptyModel model) {
        return instance.provideEmptyModel(model);
    }
}
