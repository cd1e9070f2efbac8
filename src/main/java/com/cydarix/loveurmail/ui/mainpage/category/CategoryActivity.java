/*
 * Walks the user through the newly found subscription senders of the current mail account one page
 * at a time. On each page the user can confirm the suggested category or move the sender to
 * Unsubscribe, Personal or another category. initData reads the caller type and account, then
 * fillViewPager loads the senders from local storage and builds one logo page for each.
 * updateIndicatorTv keeps mCurrentIndex and the labels matched to the visible page, and the
 * presenter reads the sender back through getSenderEntity. When no senders remain, or the screen
 * is destroyed, it opens the main screen or posts a subscription-management event, depending on
 * fromType.
 */
package com.cydarix.loveurmail.ui.mainpage.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.ui.mainpage.main.MainActivity;
import com.cydarix.loveurmail.ui.widget.CategoryPopupwindow;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;
import com.cydarix.loveurmail.ui.widget.CustPagerTransformer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 分类页面Activity
 *
 */
public class CategoryActivity extends BaseWEActivity<CategoryPresenter> implements CategoryContract.View {
    @BindView(R.id.tv_indicator)
    CommonFontTextView mIndicator;
    @BindView(R.id.toolbar_title)
    CommonFontTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.vp_category)
    ViewPager mVpCategory;
    @BindView(R.id.categorySenderName)
    CommonFontTextView categorySenderName;
    @BindView(R.id.categoryConfirmImage)
    ImageView categoryConfirmImage;
    @BindView(R.id.categoryConfirmText)
    CommonFontTextView categoryConfirmText;
    @BindView(R.id.tv_title)
    CommonFontTextView mTvTitle;
    @BindView(R.id.ll_unsubscrip)
    LinearLayout mLlUnsubscrip;
    @BindView(R.id.ll_person)
    LinearLayout mLlPerson;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    /**
     * Index into mSenderEntities of the page on screen; only fillViewPager (reset to 0) and
     * updateIndicatorTv set it, and getSenderEntity reads it.
     */
    private int mCurrentIndex;
    /**
     * One logo fragment per entry in mSenderEntities, in the same order, so pager position,
     * fragment index and sender index all match.
     */
    private List<CategoryFragment> mFragments = new ArrayList<>();
    /**
     * Created on the first click of the other-category button and reused afterwards; fillViewPager
     * only dismisses it.
     */
    private CategoryPopupwindow mCategoryPopupwindow;
    /**
     * Category list for the popup, loaded once; while it is null the popup has not been built yet.
     */
    private List<CategoryOriginEntity> mCategoryOriginEntities;
    /*判断是选完之后分类邮件回来还是订阅管理回来*/
    public static final int FROM_TYPE_ANALYZEMAIL = 1;
    public static final int FROM_TYPE_SUBSCRIPTIONMANAGEMENT = 2;
    public static final String KEY_FROM_TYPE = "FromType";
    /**
     * Tells which caller opened the screen and so where control goes when the senders run out or
     * the screen is destroyed; it is FROM_TYPE_ANALYZEMAIL when the intent has no such extra.
     */
    private int fromType;
    /**
     * Senders on screen; replaced by every fillViewPager call.
     */
    private List<SenderEntity> mSenderEntities;
    /*当前邮箱帐号*/
    private MailAccountBean mCurrentMailAccountBean;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity-scoped Dagger graph from the app-wide component plus a module
        // constructed with this activity, then injects this instance.
        DaggerCategoryComponent
                .builder()
                .appComponent(appComponent)
                .categoryModule(new CategoryModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_category;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // fromType and the current account must be set before fillViewPager, because it queries
        // senders by the account's username and, on an empty result, branches on fromType at once.
        fromType = getIntent().getIntExtra(KEY_FROM_TYPE, FROM_TYPE_ANALYZEMAIL);
        //当前邮箱帐号
        mCurrentMailAccountBean = AccountManage.getInstance().getCurrentAccount();
        fillViewPager();
    }

    @Override
    public MailAccountBean getMailAccountBean() {
        return mCurrentMailAccountBean;
    }

    @Override
    public SenderEntity getSenderEntity() {
        // Relies on mCurrentIndex being in range of the latest list, which updateIndicatorTv keeps
        // matched to the visible page.
        return mSenderEntities.get(mCurrentIndex);
    }

    /**
     * Rebuilds the pager from storage and closes any open category popup; runs at start and from
     * updateView, so every call starts again at the first sender.
     */
    private void fillViewPager() {
        mCurrentIndex = 0;
        mFragments.clear();
        if (mCategoryPopupwindow != null) {
            mCategoryPopupwindow.dismiss();
        }
        mSenderEntities = SenderDataHelp.getInstance().newSubscriptionSenderListWithRegEmail(mCurrentMailAccountBean.getUsername());
        // No senders left: the screen finishes after either opening MainActivity (after mail
        // analysis) or posting an event with an empty payload on the UpdateSubscriptionManagement
        // tag.
        if (mSenderEntities.size() < 1) {
            if(fromType == FROM_TYPE_ANALYZEMAIL){
                launchActivity(new Intent(CategoryActivity.this, MainActivity.class));
            }else {
                EventBus.getDefault().post("", "UpdateSubscriptionManagement");
            }
            killMyself();
        } else {
            mVpCategory.setPageTransformer(false, new CustPagerTransformer(this));
            for (SenderEntity senderEntity : mSenderEntities) {
                CategoryFragment categoryFragment = new CategoryFragment();
                String domain = senderEntity.getSenderEmail().split("@")[1];
                // The pinyin form of the sender name is joined with no separator and only its
                // first character is kept; '0' is used when that form is empty.
                String character = Pinyin.toPinyin(senderEntity.getSenderName(), "");
                if (!TextUtils.isEmpty(character)) {
                    character = character.substring(0, 1);
                } else {
                    character = "0";
                }
                // The logo is requested by domain plus that one-character nickname. Each fragment
                // gets its URL before it is shown, since CategoryFragment reads it in
                // onCreateView.
                String imageUrl = "https://adm.mailapp.example/app-api/ios/sender/senderLogo?sender=" + domain + "&nickname=" + character;
                categoryFragment.setImageUrl(imageUrl);
                mFragments.add(categoryFragment);
            }
            // Serves the prebuilt fragments by position; a new adapter is set on every rebuild so
            // the page count follows the new list.
            mVpCategory.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

                @Override
                public int getCount() {
                    return mFragments != null ? mFragments.size() : 0;
                }
            });
            mVpCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps mCurrentIndex and the labels matched to the page the user swiped to.
                    updateIndicatorTv();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // ViewPager does not call onPageSelected for the first page after setAdapter, so the
            // labels are filled here directly.
            updateIndicatorTv();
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

    /**
     * Reads the current page from the pager, stores it in mCurrentIndex and redraws the counter,
     * sender name, category title and confirm button. The counter shows the 1-based position in
     * blue and the total in grey: on page index 2 of 5 it reads '3 / 5'.
     */
    private void updateIndicatorTv() {
        int totalNum = mVpCategory.getAdapter().getCount();
        mCurrentIndex = mVpCategory.getCurrentItem();
        mIndicator.setText(Html.fromHtml("<font color='#167CDF'>" + (mCurrentIndex + 1) + "</font> <font color='#999999'> / " + totalNum + "</font>"));
        SenderEntity senderEntity = mSenderEntities.get(mCurrentIndex);
        categorySenderName.setText(senderEntity.getSenderName());
        // A sender without a tag has no suggested category, so confirm is disabled and greyed.
        // Otherwise the tag name is shown and confirm is enabled, which keeps the confirm click
        // from sending an empty tag id.
        if (TextUtils.isEmpty(senderEntity.getTag())) {
            mTvTitle.setText("Unclassified");
            mTvTitle.setTextColor(Color.RED);
            mLlConfirm.setEnabled(false);
            categoryConfirmImage.setImageResource(R.mipmap.ic_confirm_2);
            categoryConfirmText.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            mTvTitle.setText(senderEntity.getTagName());
            mTvTitle.setTextColor(getResources().getColor(R.color.color_0066cc));
            mLlConfirm.setEnabled(true);
            categoryConfirmImage.setImageResource(R.mipmap.ic_confirm);
            categoryConfirmText.setTextColor(getResources().getColor(R.color.color_acc83b));
        }
    }

    @Override
    public void updateView() {
        // Reloads senders from storage and rebuilds the pager, returning to the first page; if
        // none are left the screen closes.
        fillViewPager();
    }

    @Override
    public BaseWEActivity getActivity() {
        return this;
    }

    @OnClick({R.id.ll_unsubscrip, R.id.ll_person, R.id.ll_other, R.id.ll_confirm})
    public void onClick(View view) {
        // Every action first checks for the combined 'AllAccount' account; for that account only a
        // hint dialog is shown and nothing is moved.
        switch (view.getId()) {
            case R.id.ll_unsubscrip:
                if (TextUtils.equals(mCurrentMailAccountBean.getAccountType(), "AllAccount")) {
                    DialogUtils.getInstance().hintDialog(this, getResources().getString(R.string.hint), getResources().getString(R.string.category_info));
                } else {
                    // Unsubscribe sends a fixed category id with the OPERATION_TYPE_TO$LUM
                    // operation.
                    CategoryOriginEntity categoryOriginEntity = new CategoryOriginEntity();
                    categoryOriginEntity.setId("e7ab8fb7-812f-11e6-9e3b-00163e000b62");
                    categoryOriginEntity.setTagName("Unsubscribe");
                    mPresenter.moveLabel(CategoryActivity.this, categoryOriginEntity, GmailUtils.OPERATION_TYPE_TO$LUM);
                }
                break;
            case R.id.ll_person:
                if (TextUtils.equals(mCurrentMailAccountBean.getAccountType(), "AllAccount")) {
                    DialogUtils.getInstance().hintDialog(this, getResources().getString(R.string.hint), getResources().getString(R.string.category_info));
                } else {
                    // Personal sends its own fixed id but uses OPERATION_TYPE_TOINBOX, unlike the
                    // other three actions.
                    CategoryOriginEntity categoryOriginEntity = new CategoryOriginEntity();
                    categoryOriginEntity.setId("b0f18fd2-8131-11e6-9e3b-00163e000b62");
                    categoryOriginEntity.setTagName("Personal");
                    mPresenter.moveLabel(CategoryActivity.this, categoryOriginEntity, GmailUtils.OPERATION_TYPE_TOINBOX);
                }
                break;
            case R.id.ll_other:
                if (TextUtils.equals(mCurrentMailAccountBean.getAccountType(), "AllAccount")) {
                    DialogUtils.getInstance().hintDialog(this, getResources().getString(R.string.hint), getResources().getString(R.string.category_info));
                } else {
                    // The category list and popup are built on the first click only; later clicks
                    // reuse them, including after fillViewPager rebuilds the pages.
                    if(mCategoryOriginEntities == null) {
                        mCategoryOriginEntities = CategoryOriginDataHelp.getInstance().allCategoryListWithRegEmail(mCurrentMailAccountBean.getUsername(), 3);
                        mCategoryPopupwindow = new CategoryPopupwindow(this, mCategoryOriginEntities, new CategoryPopupWindowAdapter.CategoryListener() {
                            @Override
                            public void onClickCategory(CategoryOriginEntity categoryOriginEntity) {
                                if (TextUtils.equals(mCurrentMailAccountBean.getAccountType(), "AllAccount")) {
                                    DialogUtils.getInstance().hintDialog(CategoryActivity.this, getResources().getString(R.string.hint), getResources().getString(R.string.category_info));
                                } else {
                                    mPresenter.moveLabel(CategoryActivity.this, categoryOriginEntity, GmailUtils.OPERATION_TYPE_TO$LUM);
                                }
                            }
                        });
                    }
                    // The popup is anchored to the confirm button.
                    mCategoryPopupwindow.show(mLlConfirm);
                }
                break;
            case R.id.ll_confirm:
                if (TextUtils.equals(mCurrentMailAccountBean.getAccountType(), "AllAccount")) {
                    DialogUtils.getInstance().hintDialog(this, getResources().getString(R.string.hint), getResources().getString(R.string.category_info));
                } else {
                    CategoryOriginEntity categoryOriginEntity = new CategoryOriginEntity();
                    // Confirm uses the current sender's own suggested tag id and tag name as the
                    // target category.
                    categoryOriginEntity.setId(getSenderEntity().getTag());
                    categoryOriginEntity.setTagName(getSenderEntity().getTagName());
                    mPresenter.moveLabel(CategoryActivity.this, categoryOriginEntity, GmailUtils.OPERATION_TYPE_TO$LUM);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // In the non-empty case, the same fromType exit step that fillViewPager runs for an empty
        // list is run here, whichever way the screen is left.
        if (mSenderEntities.size() < 1) {
            //fillViewPager has already done it
        } else if(fromType == FROM_TYPE_ANALYZEMAIL){
            launchActivity(new Intent(CategoryActivity.this, MainActivity.class));
        }else {
            EventBus.getDefault().post("", "UpdateSubscriptionManagement");
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Gmail authorization request for changing labels is handled, and GmailUtils
        // decides from the result code whether access was granted. The move is not retried here,
        // so on success the user is asked to try again.
        switch (requestCode) {
            case GmailUtils.REQUEST_AUTHORIZATION_MODIFYBELONGLABEL:
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    Toast.makeText(this, "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
