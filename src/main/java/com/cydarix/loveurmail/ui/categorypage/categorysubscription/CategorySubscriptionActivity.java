/*
 * Screen for regrouping one mail account's senders into categories. The category id comes from the
 * launching intent's "type" extra. The screen shows that category's senders in a sticky-header
 * list (mRwHeader) and the account's categories in a horizontal strip (mRwCategory). Picking a
 * category while senders are checked sends a bind or move request to the presenter. updateView
 * then reloads one list or the other. Both lists are read from the local database helpers by the
 * current account's username and by category, so initData must set mMailAccountBean and category
 * before either update method runs.
 */
package com.cydarix.loveurmail.ui.categorypage.categorysubscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.model.entity.HomeUpdateBean;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginDataHelp;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.ListSenderEntity;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * Email分类管理页
 */
public class CategorySubscriptionActivity extends BaseWEActivity<CategorySubscriptionPresenter> implements CategorySubscriptionContract.View, CategorySubsription1Adapter.CallBack {

    /**
     * Strip of target categories; hidden when the current account type is AllAccount.
     */
    @BindView(R.id.rw_category_subscription)
    RecyclerView mRwCategory;
    /**
     * Overlay made visible by showView; tapping it hides it again and calls setDelete on the
     * category adapter.
     */
    @BindView(R.id.view_background)
    View mView;
    /**
     * Sticky-header list of senders, grouped under their tag names.
     */
    @BindView(R.id.rw_header)
    RecyclerView mRwHeader;

    /**
     * Category id taken from the intent; every switch in this class branches on it.
     */
    private String category;

    /**
     * Category adapter; it also calls back into this activity through addTag, deleteTag and
     * selectData.
     */
    private CategorySubsription1Adapter mCategorySubsription1Adapter;
    /**
     * Sender adapter; its checked senders are what selectData sends to the presenter.
     */
    private CategorySubsription2Adapter mCategorySubsription2Adapter;
    /**
     * Account read once in initData; all queries and presenter calls here use it, so a later
     * account switch is not seen by this screen.
     */
    private MailAccountBean mMailAccountBean;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter with this activity as the contract View; this must happen before any
        // presenter call below.
        DaggerCategorySubscriptionComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .categorySubscriptionModule(new CategorySubscriptionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_subscription_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMailAccountBean = AccountManage.getInstance().getCurrentAccount();
        Intent intent = getIntent();
        category = intent.getStringExtra("type");
        // There is no default branch, so an id other than these four leaves the title unset.
        switch (category) {
            case "b0f18fd2-8131-11e6-9e3b-00163e000b62":
                setTitle("Inbox");
                break;
            case "e566d749-812f-11e6-9e3b-00163e000b62":
                setTitle("News and Social");
                break;
            case "5":
                setTitle("Subscriptions");
                break;
            case "e7ab8fb7-812f-11e6-9e3b-00163e000b62":
                setTitle("Unsubscribe");
                break;
        }

        // Optional flag that is passed straight to the sender adapter; it defaults to false.
        boolean isHeader = intent.getBooleanExtra("is_header", false);
        mRwCategory.setVisibility(TextUtils.equals(mMailAccountBean.getAccountType(), "AllAccount") ? View.GONE : View.VISIBLE);
        mCategorySubsription2Adapter = new CategorySubsription2Adapter(isHeader);
        mRwHeader.setLayoutManager(new StickyHeaderLayoutManager());
        mRwHeader.setAdapter(mCategorySubsription2Adapter);
        updateRwHeader();

        mCategorySubsription1Adapter = new CategorySubsription1Adapter(this, null, this);
        // One span in horizontal orientation gives a single row that scrolls sideways.
        mRwCategory.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        mRwCategory.setAdapter(mCategorySubsription1Adapter);

        mView.setOnClickListener(v -> {
            mView.setVisibility(View.GONE);
            mCategorySubsription1Adapter.setDelete();
        });

        updateRwCategory();
    }

    /**
     * Rebuilds the sender groups for the current category. Each of the three id cases yields at
     * most one group, named after the first sender's tag. For example, three senders tagged "News"
     * become one group "News" holding all three. The "5" case takes the helper's already grouped
     * list. Any other id leaves the list empty.
     */
    public void updateRwHeader() {
        List<ListSenderEntity> listSenderEntities = new ArrayList<>();
        switch (category) {
            case "b0f18fd2-8131-11e6-9e3b-00163e000b62": {
                List<SenderEntity> senderEntities = SenderDataHelp.getInstance().senderListWithRegEmail(mMailAccountBean.getUsername(), "b0f18fd2-8131-11e6-9e3b-00163e000b62");
                // Guards get(0): when the query returns no senders, no group is added and the list
                // shows nothing.
                if (senderEntities.size() > 0) {
                    listSenderEntities.add(new ListSenderEntity(senderEntities.get(0).getTagName(), senderEntities));
                }
            }
            break;
            case "e566d749-812f-11e6-9e3b-00163e000b62": {
                List<SenderEntity> senderEntities = SenderDataHelp.getInstance().senderListWithRegEmail(mMailAccountBean.getUsername(), "e566d749-812f-11e6-9e3b-00163e000b62");
                if (senderEntities.size() > 0) {
                    listSenderEntities.add(new ListSenderEntity(senderEntities.get(0).getTagName(), senderEntities));
                }
            }
            break;
            case "e7ab8fb7-812f-11e6-9e3b-00163e000b62": {
                List<SenderEntity> senderEntities = SenderDataHelp.getInstance().senderListWithRegEmail(mMailAccountBean.getUsername(), "e7ab8fb7-812f-11e6-9e3b-00163e000b62");
                if (senderEntities.size() > 0) {
                    listSenderEntities.add(new ListSenderEntity(senderEntities.get(0).getTagName(), senderEntities));
                }
            }
            break;
            case "5":
                // Replaces the list wholesale with the helper's own grouping, possibly several
                // groups.
                listSenderEntities = SenderDataHelp.getInstance().subscribeSenderListWithRegEmail(mMailAccountBean.getUsername());
                break;
        }
        mCategorySubsription2Adapter.setData(listSenderEntities);
    }

    /**
     * Chooses an integer argument for the category query: 0, 2 or 4 for the first three ids, and 1
     * for the Unsubscribe id and for any unmatched id.
     */
    public void updateRwCategory() {
        List<CategoryOriginEntity> categoryOriginEntities;
        switch (category) {
            case "b0f18fd2-8131-11e6-9e3b-00163e000b62":
                categoryOriginEntities = CategoryOriginDataHelp.getInstance().allCategoryListWithRegEmail(mMailAccountBean.getUsername(), 0);
                break;
            case "e566d749-812f-11e6-9e3b-00163e000b62":
                categoryOriginEntities = CategoryOriginDataHelp.getInstance().allCategoryListWithRegEmail(mMailAccountBean.getUsername(), 2);
                break;
            case "5":
                categoryOriginEntities = CategoryOriginDataHelp.getInstance().allCategoryListWithRegEmail(mMailAccountBean.getUsername(), 4);
                break;
            case "e7ab8fb7-812f-11e6-9e3b-00163e000b62":
            default:
                categoryOriginEntities = CategoryOriginDataHelp.getInstance().allCategoryListWithRegEmail(mMailAccountBean.getUsername(), 1);
        }
        mCategorySubsription1Adapter.setData(categoryOriginEntities);
    }

    /**
     * Returns null if called before initData has run.
     */
    @Override
    public MailAccountBean getMailAccountBean() {
        return mMailAccountBean;
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Rejects a null message through Preconditions before showing a long toast.
     */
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
     * Shows the overlay; the click listener set in initData hides it again.
     */
    @Override
    public void showView() {
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * For type 1, the sender grouping has changed: the sender list is reloaded, then two EventBus
     * events are posted. The first is an empty string tagged "UpdateSubscriptionManagement"; the
     * second is a HomeUpdateBean carrying the affected emails, tagged "HomePageRefresh". Any other
     * type reloads the category strip and dismisses the adapter's edit dialog.
     */
    @Override
    public void updateView(int type, List<EmailContentEntity> emailContentEntities) {
        if (type == 1) {
            updateRwHeader();
            EventBus.getDefault().post("", "UpdateSubscriptionManagement");
            HomeUpdateBean homeUpdateBean = new HomeUpdateBean(1213, emailContentEntities);
            EventBus.getDefault().post(homeUpdateBean, "HomePageRefresh");
        } else {
            updateRwCategory();
            mCategorySubsription1Adapter.dismissEdtDialog();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Rejects a name that exactly matches a loaded category's tag name. TextUtils.equals is
     * case-sensitive, so "work" still passes when "Work" exists. With null or empty adapter data,
     * the name goes straight to the presenter.
     */
    @Override
    public void addTag(String name) {
        List<CategoryOriginEntity> categoryOriginEntities = mCategorySubsription1Adapter.getData();
        if (categoryOriginEntities != null && categoryOriginEntities.size() > 0) {
            for (CategoryOriginEntity categoryOriginEntity : categoryOriginEntities) {
                if (TextUtils.equals(categoryOriginEntity.getTagName(), name)) {
                    showMessage("The lable has been created");
                    return;
                }
            }
            mPresenter.addTag(name);
        } else
            mPresenter.addTag(name);
    }

    /**
     * Deletion is refused while any email of this account still carries the category's id. The
     * dialog's callback does nothing, so the user can only dismiss it.
     */
    @Override
    public void deleteTag(CategoryOriginEntity categoryOriginEntity) {
        if (EmailDataHelp.getInstance().checkEmailWithTagId(categoryOriginEntity.getId(), mMailAccountBean.getUsername())) {
            DialogUtils.getInstance().functionDialog(this, "Delete Category", "Can't do this, because under this category have email", "Sure", o -> {
            });
        } else
            mPresenter.deleteTag(categoryOriginEntity);
    }

    /**
     * Needs at least one checked sender. For Gmail and Outlook accounts: moving from the category
     * titled Inbox to another category is a TO$LUM move; moving from another category into the
     * Inbox id is a TOINBOX move. For example, viewing News and Social and choosing Inbox gives
     * TOINBOX. When both sides are Inbox, or neither is, and for every other account type, the
     * senders are only bound.
     */
    @Override
    public void selectData(CategoryOriginEntity data) {
        List<SenderEntity> senderEntities = mCategorySubsription2Adapter.getIsCheck();
        if (senderEntities.size() > 0) {
            if (TextUtils.equals(mMailAccountBean.getAccountType(), "GmailAccount") || TextUtils.equals(mMailAccountBean.getAccountType(), "OutlookAccount")) {
                if (TextUtils.equals(category, "b0f18fd2-8131-11e6-9e3b-00163e000b62") && !TextUtils.equals(data.getId(), "b0f18fd2-8131-11e6-9e3b-00163e000b62"))
                    mPresenter.moveLabel(this, data, senderEntities, GmailUtils.OPERATION_TYPE_TO$LUM);
                else if (!TextUtils.equals(category, "b0f18fd2-8131-11e6-9e3b-00163e000b62") && TextUtils.equals(data.getId(), "b0f18fd2-8131-11e6-9e3b-00163e000b62"))
                    mPresenter.moveLabel(this, data, senderEntities, GmailUtils.OPERATION_TYPE_TOINBOX);
                else
                    mPresenter.bindingSender(data, senderEntities);
            } else {
                mPresenter.bindingSender(data, senderEntities);
            }
        } else
            Toast.makeText(this, "Please choose one sender", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the Gmail label-authorization request is handled. GmailUtils judges the result, and on
     * success the user must repeat the action, because it is not replayed here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GmailUtils.REQUEST_AUTHORIZATION_MODIFYBELONGLABEL:
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode))
                    Toast.makeText(this, "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
