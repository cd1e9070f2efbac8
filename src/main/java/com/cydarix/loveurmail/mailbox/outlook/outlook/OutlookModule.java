/*
 * Dagger module for the Outlook screen. It supplies the View instance given at construction and
 * binds the Model interface to OutlookModel, both at activity scope.
 */
package com.cydarix.loveurmail.mailbox.outlook.outlook;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class OutlookModule {
    private OutlookContract.View view;

    /**
     * 构建OutlookModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link OutlookPresenter}
     * @param view
     */
    public OutlookModule(OutlookContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OutlookContract.View provideOutlookView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    OutlookContract.Model provideOutlookModel(OutlookModel model) {
        return model;

    }


}
