/*
 * Dagger module for the login screen: it supplies the LoginContract.View given to its constructor
 * and binds LoginModel as LoginContract.Model, both once per activity scope.
 */
package com.cydarix.loveurmail.ui.mainpage.login;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class LoginModule {
    private LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }
}
