/*
 * Model for subscription management. It passes the repository manager to BaseModel and keeps Gson
 * and the application until onDestroy releases them after the base cleanup.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class SubscriptionManagementModel extends BaseModel implements SubscriptionManagementContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SubscriptionManagementModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
