/*
 * Dagger factory that builds a MainModel on each get(). It pulls a repository manager, a Gson and
 * an Application from their providers, calls the constructor, then runs the members injector on
 * the new instance. The static create method wires the providers into a factory. get() caches
 * nothing, so every call returns a fresh model.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
    private final MembersInjector<MainModel> mainModelMembersInjector;
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public MainModel_Factory(MembersInjector<MainModel> mainModelMembersInjector,Provider<IRepositoryManager>
            repositoryManagerProvider,Provider<Gson> gsonProvider,Provider<Application> applicationProvider) {
        // These asserts only run when JVM assertions are enabled; otherwise a null argument is
        // accepted here and fails later with a NullPointerException in get().
        assert mainModelMembersInjector!=null;
        this.mainModelMembersInjector=mainModelMembersInjector;
        assert repositoryManagerProvider!=null;
        this.repositoryManagerProvider=repositoryManagerProvider;
        assert gsonProvider!=null;
        this.gsonProvider=gsonProvider;
        assert applicationProvider!=null;
        this.applicationProvider=applicationProvider;
    }

    @Override
    public MainModel get() {
        // Each get() resolves all three providers in constructor order, and member injection runs
        // only after construction, so injected fields are not yet set while the constructor runs.
        return MembersInjectors.injectMembers(mainModelMembersInjector,new MainModel(repositoryManagerProvider.get(),
                gsonProvider.get(),applicationProvider.get()));
    }

    public static Factory<MainModel> create(MembersInjector<MainModel> mainModelMembersInjector,
                                            Provider<IRepositoryManager> repositoryManagerProvider,Provider<Gson> gsonProvider,
                                            Provider<Application> applicationProvider) {
        return new MainModel_Factory(mainModelMembersInjector,repositoryManagerProvider,gsonProvider,applicationProvider);
    }
}
