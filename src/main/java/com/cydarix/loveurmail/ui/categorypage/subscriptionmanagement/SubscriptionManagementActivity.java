/*
 * Shows, for the current account, how many senders fall into five groups, and opens a list screen
 * for a group when its count is tapped. initData computes the counts, and the event subscriber
 * reruns the same count so the numbers refresh when another screen posts that tag. The counts are
 * kept in fields because the click handler reads them to ignore taps on empty groups. Dependencies
 * are wired in setupActivityComponent through the management component and a module that holds
 * this activity as its view.
 */
package com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.greendao.ListSenderEntity;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.ui.categorypage.categorysubscription.CategorySubscriptionActivity;
import com.cydarix.loveurmail.ui.mainpage.category.CategoryActivity;
import com.cydarix.loveurmail.ui.widget.ImageTextTextView;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class SubscriptionManagementActivity extends BaseWEActivity<SubscriptionManagementPresenter> implements SubscriptionManagementContract.View {


    @BindView(R.id.smNewSubscription)
    ImageTextTextView smNewSubscription;
    @BindView(R.id.smInbox)
    ImageTextTextView smInbox;
    @BindView(R.id.smNewSocial)
    ImageTextTextView smNewSocial;
    @BindView(R.id.smSubscriptions)
    ImageTextTextView smSubscriptions;
    @BindView(R.id.smUnsubscribe)
    ImageTextTextView smUnsubscribe;
    /**
     * These hold the latest counts from initSum. Each stays 0 until initSum runs, and
     * onViewClicked returns early for any group whose count is 0.
     */
    private int sizeNewSubscription,sizeInbox,sizeNewsAndSocial,sizeSubscriptions,sizeUnsubscribe;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module is given this activity, which it returns as the contract view.
        DaggerSubscriptionManagementComponent
                .builder()
                .appComponent(appComponent)
                .subscriptionManagementModule(new SubscriptionManagementModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.subscription_management));
        return R.layout.activity_subscription_management;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Passes null because initSum ignores its argument; the event only signals that a recount
        // is due.
        initSum(null);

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

    // Recounts the senders per category; also triggered by the "UpdateSubscriptionManagement" event
    @Subscriber(tag = "UpdateSubscriptionManagement")
    private void initSum(String value) {
        // Every count is scoped to this username. If getCurrentAccount returns null, this line
        // throws before any count changes.
        String email = AccountManage.getInstance().getCurrentAccount().getUsername();
        List<ListSenderEntity> listSenderEntities;
        // New subscriptions use their own query. The next three counts share one query keyed by an
        // id string, and each string is the same one the click handler sends as the type extra.
        sizeNewSubscription = SenderDataHelp.getInstance().newSubscriptionSenderListWithRegEmail(email).size();
        sizeInbox =SenderDataHelp.getInstance().senderListWithRegEmail(email, "b0f18fd2-8131-11e6-9e3b-00163e000b62").size();
        sizeNewsAndSocial =SenderDataHelp.getInstance().senderListWithRegEmail(email,"e566d749-812f-11e6-9e3b-00163e000b62").size();
        sizeUnsubscribe =SenderDataHelp.getInstance().senderListWithRegEmail(email,"e7ab8fb7-812f-11e6-9e3b-00163e000b62").size();
        // The total is reset before summing because the field still holds the previous total when
        // the event triggers a recount.
        sizeSubscriptions = 0;
        listSenderEntities = SenderDataHelp.getInstance().subscribeSenderListWithRegEmail(email);
        // The subscribe query returns groups, so the total is the sum of the senders inside them;
        // for example, groups of 2 and 3 senders give 5.
        for (ListSenderEntity listSenderEntity : listSenderEntities) {
            sizeSubscriptions += listSenderEntity.getSenderEntities().size();
        }
        // The labels are written only after all five counts are ready, so a failing query leaves
        // the previous numbers on screen.
        smNewSubscription.setText(String.valueOf(sizeNewSubscription));
        smInbox.setText(String.valueOf(sizeInbox));
        smNewSocial.setText(String.valueOf(sizeNewsAndSocial));
        smSubscriptions.setText(String.valueOf(sizeSubscriptions));
        smUnsubscribe.setText(String.valueOf(sizeUnsubscribe));

    }

    /**
     * One handler covers all five views, and each case opens its list only when the matching count
     * is not 0.
     */
    @OnClick({R.id.smNewSubscription, R.id.smInbox, R.id.smNewSocial, R.id.smSubscriptions,R.id.smUnsubscribe})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.smNewSubscription:
                if (sizeNewSubscription == 0) return;
                // The new-subscriptions group opens CategoryActivity with a from-type marker
                // instead of the category subscription screen.
                intent = new Intent(this, CategoryActivity.class)
                        .putExtra("FromType", CategoryActivity.FROM_TYPE_SUBSCRIPTIONMANAGEMENT);

                launchActivity(intent);
                break;
            case R.id.smInbox:
                if (sizeInbox == 0) return;
                intent = new Intent(this, CategorySubscriptionActivity.class)
                        .putExtra("type", "b0f18fd2-8131-11e6-9e3b-00163e000b62")
                        .putExtra("is_header", false);

                launchActivity(intent);
                break;
            case R.id.smNewSocial:
                if (sizeNewsAndSocial == 0 ) return;
                intent = new Intent(this, CategorySubscriptionActivity.class)
                        .putExtra("type", "e566d749-812f-11e6-9e3b-00163e000b62")
                        .putExtra("is_header", false);

                launchActivity(intent);
                break;
            case R.id.smSubscriptions:
                if (sizeSubscriptions == 0) return;
                // The subscriptions group passes type "5" with is_header true, unlike the other
                // three list groups.
                intent = new Intent(this, CategorySubscriptionActivity.class)
                        .putExtra("type", "5")
                        .putExtra("is_header", true);

                launchActivity(intent);
                break;
            case R.id.smUnsubscribe:
                if ( sizeUnsubscribe == 0 ) return;
                intent = new Intent(this, CategorySubscriptionActivity.class)
                        .putExtra("type", "e7ab8fb7-812f-11e6-9e3b-00163e000b62")
                        .putExtra("is_header", false);

                launchActivity(intent);
                break;
        }
    }
}
