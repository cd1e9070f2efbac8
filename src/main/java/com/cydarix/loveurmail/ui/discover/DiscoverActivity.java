/*
 * Hosts the discover screen. setupActivityComponent builds a DiscoverComponent around a
 * DiscoverModule that wraps this activity, and injects mPresenter. initData shows a guide image
 * the first time only, tracked by a stored preference flag, and then hands control to
 * mPresenter.typeControl(). The presenter drives the screen through the View methods: it sets
 * visibility and labels and installs one of two fragment layouts in R.id.framelayout. onClick then
 * switches tabs by hiding both fragments and showing one in a fresh transaction. Because that
 * transaction comes from mFragmentManager, a fragment setup method must have run before any click.
 * An event bus subscriber relabels the category tab.
 */
package com.cydarix.loveurmail.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.ui.categorypage.categorylist.CategoryListActivity;
import com.cydarix.loveurmail.ui.discover.discovercategory.DiscoverCategoryFragment;
import com.cydarix.loveurmail.ui.discover.discoverlist.DiscoverListFragment;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

import org.simple.eventbus.Subscriber;

public class DiscoverActivity extends BaseWEActivity<DiscoverPresenter> implements DiscoverContract.View {


    @BindView(R.id.toolbar_title)
    CommonFontTextView mToolbarTitle;
    @BindView(R.id.rl_category_list)
    RelativeLayout mRlCategoryList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_discover_category)
    CommonFontTextView mTvDiscoverCategory;
    @BindView(R.id.tv_discover)
    CommonFontTextView mTvDiscover;
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;

    /**
     * Created by both fragment setup methods. mDiscoverNameFragment is created only by
     * setSubscriptionsTypeFragment, so it stays null after setDiscoveryTypeFragment.
     */
    private DiscoverListFragment mDiscoverFragment;
    private DiscoverCategoryFragment mDiscoverNameFragment;

    /**
     * Assigned by the fragment setup methods and reused by onClick. onClick also overwrites
     * mFragmentTransaction with a new transaction on each click.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private String tagName;

    @BindView(R.id.img_guide_five)
    ImageView mGuideFive;
    @BindView(R.id.ll_discover)
    LinearLayout mDiscover;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDiscoverComponent
                .builder()
                .appComponent(appComponent)
                .discoverModule(new DiscoverModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_discover;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.category_move_other));
        String isFirst = DataHelper.getStringSF(this, "guide_main_five");
        if (isFirst != null) {
            if (isFirst.equals("second")) {
                mGuideFive.setVisibility(View.GONE);
                mDiscover.setVisibility(View.VISIBLE);
            } else {
                mGuideFive.setVisibility(View.VISIBLE);
                mDiscover.setVisibility(View.GONE);
            }
        } else {
            mGuideFive.setVisibility(View.VISIBLE);
            mDiscover.setVisibility(View.GONE);
        }
        // Written after the check on every launch, which makes the guide a one-time display.
        DataHelper.setStringSF(this, "guide_main_five", "second");
        // Runs after the views are bound, because its results come back through View callbacks
        // such as the fragment setup methods.
        mPresenter.typeControl();
    }


    /**
     * Null checks are needed because the category fragment exists only in the subscriptions
     * layout.
     */
    public void hideFragment(FragmentTransaction ft) {
        if (mDiscoverNameFragment != null) {
            ft.hide(mDiscoverNameFragment);
        }
        if (mDiscoverFragment != null) {
            ft.hide(mDiscoverFragment);
        }
    }

    @OnClick({R.id.img_guide_five, R.id.img_category_list, R.id.tv_discover_category, R.id.tv_discover})
    public void onClick(View view) {
        // Every click starts a transaction and queues hides for both fragments. The guide and
        // category-list branches never commit it, so in those cases the hides are not applied.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        switch (view.getId()) {
            case R.id.img_guide_five: {
                mGuideFive.setVisibility(View.GONE);
                mDiscover.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.img_category_list: {
                Intent intent = new Intent(this, CategoryListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_discover_category: {
                // The selected tab text uses color_0066cc and the other tab is set to white. The
                // second tab branch mirrors this.
                mTvDiscoverCategory.setTextColor(getResources().getColor(R.color.color_0066cc));
                mTvDiscover.setTextColor(getResources().getColor(R.color.white));
                mFragmentTransaction.show(mDiscoverNameFragment);
                mFragmentTransaction.commit();
            }
            break;
            case R.id.tv_discover: {
                mTvDiscoverCategory.setTextColor(getResources().getColor(R.color.white));
                mTvDiscover.setTextColor(getResources().getColor(R.color.color_0066cc));
                mFragmentTransaction.show(mDiscoverFragment);
                mFragmentTransaction.commit();
                // commit only schedules the transaction, so the list fragment may not be visible
                // yet when setData runs.
                mDiscoverFragment.setData(null);
            }
            break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showLong(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showRlCategoryList(int visibility) {
        mRlCategoryList.setVisibility(visibility);
    }

    @Override
    public void showLlCategory(int visibility) {
        mLlCategory.setVisibility(visibility);
    }

    @Override
    public void setTvDiscoverCategory(String tagName) {
        mTvDiscoverCategory.setText(tagName);
    }

    @Override
    public void setToolbarTitle(String tagName) {
        setTitle(tagName);
    }

    @Override
    public Activity getActivity() {
        return this;
    }



    @Override
    public void setDiscoveryTypeFragment() {
        // Discovery-only layout: a single list fragment for a fixed default category id, added and
        // shown in one commit.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        //默认分类
        CategoryOriginEntity mCategoryOriginEntity = new CategoryOriginEntity();
        mCategoryOriginEntity.setId("e566d749-812f-11e6-9e3b-00163e000b62");
        Bundle bundle1 = new Bundle();
        // Both layouts pass the entity to their fragments under the key "category_entity".
        bundle1.putSerializable("category_entity", mCategoryOriginEntity);


        mDiscoverFragment = new DiscoverListFragment();
        mDiscoverFragment.setArguments(bundle1);
        mFragmentTransaction
                .add(R.id.framelayout, mDiscoverFragment)
                .show(mDiscoverFragment)
                .commit();

    }

    @Override
    public void setSubscriptionsTypeFragment(CategoryOriginEntity mCategoryOriginEntity) {
        // Subscriptions layout: both fragments get their own Bundle holding the same entity. The
        // category fragment is added visible and the list fragment is added hidden, so onClick can
        // toggle between them.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putSerializable("category_entity", mCategoryOriginEntity);
        mDiscoverNameFragment = new DiscoverCategoryFragment();
        mDiscoverNameFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("category_entity", mCategoryOriginEntity);
        mDiscoverFragment = new DiscoverListFragment();
        mDiscoverFragment.setArguments(bundle1);

        mFragmentTransaction
                .add(R.id.framelayout, mDiscoverNameFragment)
                .show(mDiscoverNameFragment);
        // Both adds share one transaction, so a single commit applies them together.
        mFragmentTransaction
                .add(R.id.framelayout, mDiscoverFragment)
                .hide(mDiscoverFragment)
                .commit();

    }



    @Override
    public void setDiscoveryTypeColor(int colorResId) {
        // Takes a color resource id and resolves it to a color here.
        mTvDiscoverCategory.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Receives CategoryOriginEntity events posted under the tag "discover_category_refresh" and
     * shows the entity's tag name on the category tab.
     */
    @Subscriber(tag = "discover_category_refresh")
    private void DISCOVER_CATEGORY_REFRESH(CategoryOriginEntity mCategoryOriginEntity) {
        setTvDiscoverCategory(mCategoryOriginEntity.getTagName() );
    }
}
