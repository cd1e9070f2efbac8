/*
 * Sets up the discover screen from the Intent that opened its Activity. The "discovery_type" extra
 * serves as both the toolbar title and the mode selector. The presenter reaches its model and view
 * through BasePresenter and keeps four injected app-level helpers, which it drops in onDestroy.
 * typeControl needs a view that can still return its Activity.
 */
package com.cydarix.loveurmail.ui.discover;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class DiscoverPresenter extends BasePresenter<DiscoverContract.Model, DiscoverContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public DiscoverPresenter(DiscoverContract.Model model, DiscoverContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * Runs the base cleanup first and then clears the four helpers, so any later use of them sees
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Does nothing when the Intent or its "discovery_type" extra is null. A value other than the
     * two cases below only sets the title. For "Subscription", a missing "category_entity" skips
     * the label and colour but still passes null to setSubscriptionsTypeFragment.
     */
    public void typeControl(){
        Intent mIntent = mRootView.getActivity().getIntent();
        if(mIntent != null && mIntent.getStringExtra("discovery_type")!=null){
            mRootView.setToolbarTitle(mIntent.getStringExtra("discovery_type"));
            switch (mIntent.getStringExtra("discovery_type")){
                case "Discover":
                    mRootView.showLlCategory(View.GONE);
                    mRootView.showRlCategoryList(View.INVISIBLE);
                    mRootView.setDiscoveryTypeFragment();
                    break;
                case "Subscription":
                    mRootView.showLlCategory(View.VISIBLE);
                    mRootView.showRlCategoryList(View.VISIBLE);
                    CategoryOriginEntity mCategoryOriginEntity = (CategoryOriginEntity) mIntent.getSerializableExtra("category_entity");
                    if(mCategoryOriginEntity != null ){
                        mRootView.setTvDiscoverCategory(mCategoryOriginEntity.getTagName());
                        mRootView.setDiscoveryTypeColor(R.color.color_0066cc);
                    }
                    mRootView.setSubscriptionsTypeFragment(mCategoryOriginEntity);
                    break;
            }
        }
    }

}
