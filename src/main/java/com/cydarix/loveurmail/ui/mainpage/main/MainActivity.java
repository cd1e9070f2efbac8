/*
 * Runs the mail client's home screen. It shows the email list, the account drawer and the category
 * strip, hands user gestures to the presenter, and receives results through the MainContract.View
 * callbacks. initData wires the lists and listeners once, then setRefresh orders the accounts and
 * asks the presenter to sync them. mailCallback ends a sync and reloads the screen when the result
 * concerns the current selection. Deletions are staged: ivRevocationStartAnimation shows an undo
 * icon and schedules mRunnable four seconds later to call deleteEmail, and onStop makes that call
 * at once.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.receiver.InternetBroadcastReceiver;
import com.cydarix.loveurmail.app.service.DeleteService;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.app.utils.GooglePayUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.app.utils.WidgetUtils;
import com.cydarix.loveurmail.app.utils.callback.CallBackValue;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.SearchParamBean;
import com.cydarix.loveurmail.model.greendao.CategoryOriginEntity;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailReadCollectionEntity;
import com.cydarix.loveurmail.ui.categorypage.subscriptionmanagement.SubscriptionManagementActivity;
import com.cydarix.loveurmail.ui.mainpage.favorite.FavoriteActivity;
import com.cydarix.loveurmail.ui.mainpage.search.SearchActivity;
import com.cydarix.loveurmail.ui.mainpage.selectmailbox.SelectMailboxActivity;
import com.cydarix.loveurmail.ui.mainpage.settings.SettingsActivity;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;
import com.cydarix.loveurmail.ui.widget.ItemMove.ItemMoveCallBackImpl;
import com.cydarix.loveurmail.ui.widget.popup.RewardDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the presenter pair; mPresenter, used by nearly every listener below, is
 * set by the injection in setupActivityComponent.
 */
public class MainActivity extends BaseWEActivity<MainPresenter> implements MainContract.View {
    /**
     * Each adapter is filled by the presenter through the matching SetNewData callback, so the
     * activity itself never loads data into them.
     */
    AccountAdapter mAccountAdapter;
    CategoryAdapter mCategoryAdapter;
    EmailListAdapter mEmailAdapter;

    @BindView(R.id.swipe_menu_rv)
    SwipeMenuRecyclerView swipeMenuRv;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mIdSwipeLy;
    @BindView(R.id.toolbar_title)
    CommonFontTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_account)
    RecyclerView mRvAccount;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.tv_new_subscription)
    TextView mTvNewSubscription;
    @BindView(R.id.tv_accounts_unread)
    TextView mTvAccountsUnread;
    @BindView(R.id.iv_revocation)
    ImageView iv_revocation;

    @BindView(R.id.iv_all_accounts)
    ImageView mIvAllAccounts;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_favourite_number)
    TextView mTvFavouriteNumber;
    @BindView(R.id.img_guide_four)
    ImageView mImgGuideFour;
    @BindView(R.id.rl_main)
    RelativeLayout mRlMain;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    /**
     * Purchase ids for donations. The index returned by RewardDialog in values.get(0) picks one,
     * so that index must lie in 0..4.
     */
    private String[] productIds = {
            "lum.donation.one",
            "lum.donation.five",
            "lum.donation.ten",
            "lum.donation.twenty",
            "lum.donation.fifty"
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module holding this view and injects the activity, which
        // fills mPresenter.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The returned layout id is what gets inflated; every @BindView field refers to a view in
        // that layout.
        setTitle(getString(R.string.home));
        return R.layout.activity_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, so the icon and listener are set again each time the screen becomes
        // visible.
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.mipmap.ic_more));
        mToolbar.setNavigationOnClickListener(v -> {
            // Asks the presenter to refresh the drawer for the current account before opening it,
            // so the drawer does not show stale content.
            mPresenter.leftMenuRefresh(AccountManage.getInstance().getCurrentAccount());
            mDrawerLayout.openDrawer(Gravity.LEFT);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Holds "second" after the first run. On a first launch the value is null, so the guide
        // image shows and the main layout is hidden; on later launches the reverse happens.
        String isFirst = DataHelper.getStringSF(this, "guide_main_four");
        // Starts the payment helper early, so the mHelper used by onActivityResult for purchase
        // results is ready.
        GooglePayUtils.getInstance().initPay(MainActivity.this, getString(R.string.GOOLE_PAY_KEY), false);
        if (isFirst != null && isFirst.equals("second")) {
            mImgGuideFour.setVisibility(View.GONE);
            mRlMain.setVisibility(View.VISIBLE);
        } else {
            mImgGuideFour.setVisibility(View.VISIBLE);
            mRlMain.setVisibility(View.GONE);
        }
        // Written on every start, so the guide can only ever appear on the very first launch.
        DataHelper.setStringSF(this, "guide_main_four", "second");

        // Offers any stored crash report for sending before the rest of the screen is built.
        sendMail();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeMenuRv.setLayoutManager(layoutManager);
        mRvAccount.setLayoutManager(new LinearLayoutManager(this));
        mAccountAdapter = new AccountAdapter(R.layout.item_account);
        mRvAccount.setAdapter(mAccountAdapter);

        mAccountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position is the row in the drawer list; the drawer closes so the switched account's
            // mails are visible.
            mPresenter.switchAccount(position);
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        });
        //添加滑动菜单的Item
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            // The presenter decides which menu buttons each row type gets, and the switch below
            // depends on the order it uses.
            mPresenter.onCreateMenu(leftMenu, rightMenu, viewType);
        };
        swipeMenuRv.setSwipeMenuCreator(mSwipeMenuCreator);
        //点击事件
        swipeMenuRv.setSwipeItemClickListener((itemView, position) -> {
            // The row click is handed to the presenter, which looks up the mail by this position.
            mPresenter.MailDetailControl(position);
        });

        //菜单中的点击事件
        swipeMenuRv.setSwipeMenuItemClickListener(menuBridge -> {
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Right-swipe buttons are matched by index: 0 collects, 1 shares, 2 deletes. Each
            // action is followed by emailItemRefresh with its own code so the row is redrawn.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {
                    case 0: {//收藏
                        mPresenter.collectionEmail(adapterPosition, menuBridge);
                        mPresenter.emailItemRefresh(1212, adapterPosition);
                    }
                    break;
                    case 1: {//分享
                        // A failure while sharing is caught and printed, so it does not escape the
                        // listener.
                        try {
                            mPresenter.shareMail(adapterPosition);
                        } catch (Exception mE) {
                            mE.printStackTrace();
                        }
                    }
                    break;
                    case 2: {//删除
                        // Reads the row before deciding on a dialog. A collected mail needs
                        // confirmation before deletion; any other mail is deleted at once by the
                        // same two calls.
                        EmailContentEntity mEmailContentEntity = getEmailListData().get(adapterPosition);
                        if (mEmailContentEntity.getCollection()) {
                            DialogUtils.getInstance().functionDialog(MainActivity.this, "Delete", "Are you sure to delete this email?",
                                    "Sure", "Cancel", o -> {
                                        mPresenter.deleteEmailWithId(adapterPosition);
                                        mPresenter.emailItemRefresh(1211, adapterPosition);
                                    });
                        } else {
                            mPresenter.deleteEmailWithId(adapterPosition);
                            mPresenter.emailItemRefresh(1211, adapterPosition);
                        }
                    }
                    break;
                    default:
                        break;
                }
            } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {//邮件阅读
                mPresenter.readEmail(adapterPosition, menuBridge);
                mPresenter.emailItemRefresh(1210, adapterPosition);
            }
            // Closes the swiped row after every action, including unmatched indexes.
            menuBridge.closeMenu();
        });

        //监听滑动状态监听
        swipeMenuRv.setOnItemStateChangedListener((viewHolder, actionState) -> {
        });
        //上拉加载
        swipeMenuRv.useDefaultLoadMore();
        // The presenter fetches the next page and reports back through loadMoreFinish or
        // loadMoreError, which stop the footer.
        swipeMenuRv.setLoadMoreListener(() -> {
            mPresenter.emailListLoadMore();
        });
        //Header
        View header = this.getLayoutInflater().inflate(R.layout.layout_header_search, swipeMenuRv, false);
        // The search header opens SearchActivity with the default layout and a search param
        // carrying a fixed tag id and the current account's username.
        header.findViewById(R.id.tv_header_search).setOnClickListener(mView -> {

            SearchParamBean searchParamBean = new SearchParamBean();
            searchParamBean.setTagId("e566d749-812f-11e6-9e3b-00163e000b62");
            searchParamBean.setRegEmail(AccountManage.getInstance().getCurrentAccount().getUsername());

            Intent mIntent = new Intent(this, SearchActivity.class);
            mIntent.putExtra(SearchActivity.KEY_LAYOUT_TYPE, SearchActivity.LAYOUT_TYPE_HAVE_DEFAULT);
            mIntent.putExtra("SearchParam", searchParamBean);
            ArmsUtils.startActivity(mIntent);
        });
        swipeMenuRv.addHeaderView(header);

        //EmailList显示信息
        mEmailAdapter = new EmailListAdapter();
        swipeMenuRv.setAdapter(mEmailAdapter);
        //左侧目录
        mCategoryAdapter = new CategoryAdapter(R.layout.item_category, new ArrayList<>());
        // A horizontal grid with a span of 1 lays the categories out as one scrolling row.
        mRvCategory.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        mRvCategory.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.discoverControl(position);
        });

        // Lets the user drag category tiles to reorder them; ItemMoveCallBackImpl moves the items
        // inside mCategoryAdapter.
        ItemTouchHelper.Callback callback = new ItemMoveCallBackImpl(mCategoryAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRvCategory);

        mIdSwipeLy.setOnRefreshListener(() -> {
            // Forces the spinner off after 15 s even if no mailCallback arrives. The null check
            // covers views that are no longer bound when the delay fires.
            new Handler().postDelayed(() -> {
                if (mIdSwipeLy != null)
                    mIdSwipeLy.setRefreshing(false);
            }, 15 * 1000);

            // When isCanTask is false, no sync starts and the spinner only stops when the 15 s
            // timeout fires.
            if (mPresenter.isCanTask()) {
                setRefresh();
            }
        });
        // Loaded once here and reused by every ivRevocationStartAnimation call.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.revocation_alpha);
        mIdSwipeLy.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.outlook_tin_color),
                ContextCompat.getColor(this, R.color.gmail_tin_color),
                ContextCompat.getColor(this, R.color.icloud_tin_color),
                ContextCompat.getColor(this, R.color.aol_tin_color),
                ContextCompat.getColor(this, R.color.yahoo_tin_color));

        mPresenter.deviceLogic();

        startService(new Intent(MainActivity.this, DeleteService.class));
        // Listens for connectivity changes while the activity exists; onDestroy unregisters it.
        registerReceiver(mInternetBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //更新OM里的公共发址的人的邮件
        mPresenter.updatePublicSenderList();

        // Starts the first sync of the session after all views and listeners are ready.
        setRefresh();
    }

    /**
     * Shows the toolbar loading bar and builds the account order for the presenter's sync, with
     * the current account first unless all accounts are selected.
     */
    public void setRefresh() {
        showLoading(true);

        List<MailAccountBean> mailAccountBeanAll = AccountManage.getInstance().getAllAccounts();
        for (MailAccountBean bean : mailAccountBeanAll) {
            // Clears each account's page and saves the change, so the sync starts from the first
            // page instead of continuing paging.
            bean.setPage(null);
        }
        AccountManage.getInstance().updateMultiAccount(mailAccountBeanAll);

        List<MailAccountBean> mailAccountBeans = new ArrayList<>();

        MailAccountBean mailAccountBean = AccountManage.getInstance().getCurrentAccount();
        // "AllAccount" is the combined selection, also set by the drawer's all-accounts row and
        // checked again in mailCallback; in that case every account is synced in stored order.
        if (TextUtils.equals(mailAccountBean.getAccountType(), "AllAccount")) {
            mailAccountBeans.addAll(mailAccountBeanAll);
        } else {
            for (int i = 0; i < mailAccountBeanAll.size(); i++) {
                // Moves the matching account to the front. Example: stored [a, b, c] with b
                // current gives [b, a, c].
                if (TextUtils.equals(mailAccountBean.getUsername(), mailAccountBeanAll.get(i).getUsername())) {
                    mailAccountBeans.add(mailAccountBeanAll.remove(i));
                }
            }
            mailAccountBeans.addAll(mailAccountBeanAll);
        }
        // Hands the ordered list to the presenter; each finished account comes back through
        // mailCallback.
        mPresenter.startGetMail(152, mailAccountBeans);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads home data every time the screen returns, for example after Settings, Search or
        // Favorites closes.
        mPresenter.homeRefresh();
    }

    @Override
    public void showLoading() {
        // The contract's loading maps to a progress dialog, separate from showLoading(boolean),
        // which toggles the bar in the toolbar.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message instead of showing an empty toast.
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
     * The switch below dispatches on R.id constants; a clicked view whose id matches no case
     * reaches default and does nothing.
     */
    @OnClick({2131624272, 2131624273, 2131624277, 2131624278, 2131624279, 2131624280, 2131624281, 2131624282,
            2131624283, 2131624286, 2131624287, 2131624170, 2131624173, 2131624285, 2131624175, 2131624267, 2131624167,
            2131624179})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_guide_four:
                // Tapping the guide image dismisses it and reveals the main layout, the same end
                // state as a later launch.
                mImgGuideFour.setVisibility(View.GONE);
                mRlMain.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_subscription_management: //订阅管理
                ArmsUtils.startActivity(SubscriptionManagementActivity.class);
                break;
            case R.id.rl_private_email:
                mPresenter.privateEmailControl();
                break;
            case R.id.iv_discover: //搜索
                mPresenter.discoverControl();
                break;
            case R.id.iv_revocation: //撤销删除操作
                mPresenter.revocationDelete();
                break;
            case R.id.rv_all_accounts: //所有账户的邮件
                // Selects the combined account, then reloads the home data and closes the drawer.
                AccountManage.getInstance().setCurrentAccount("AllAccount");
                mPresenter.homeRefresh();
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.tv_add_account: //添加新账户
                launchActivity(new Intent(this, SelectMailboxActivity.class).putExtra("type", "AddAccount"));
                break;
            case R.id.rl_favourite: //我的收藏
                launchActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.ti_help://帮助
                // Help and About build their page address from the APP_DOMAIN string resource.
                WidgetUtils.getInstance().startSystemActivity(this, 6, 0, LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN) + "lum-introduce/qa.html");
                break;
            case R.id.ti_about: //关于LUM
                WidgetUtils.getInstance().startSystemActivity(this, 6, 0, LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN) + "lum-introduce/overview.html");
                break;
            case R.id.ti_rate_lum: //评价应用
                WidgetUtils.getInstance().startSystemActivity(this, 6, 0, "market://details?id=com.cydarix.loveurmail");
                break;
            case R.id.ti_donation://捐款
                new RewardDialog(this).setRewardConfirm(new CallBackValue() {
                    @Override
                    public void doBack(List<Object> values) throws Exception {
                        // The dialog returns the chosen index in values.get(0); the same product
                        // id is used both to build the payload and for the purchase.
                        GooglePayUtils.getInstance().toBuy(MainActivity.this, GooglePayUtils.getInstance().generatePayLoad(productIds[((int) values.get(0))]), productIds[((int) values.get(0))], new GooglePayUtils.InventoryListener() {
                            @Override
                            public void finish(String productId) {
                                showMessage("success");
                            }

                            @Override
                            public void error(String productId, String msg) {
                                // Shows only the text before the first "(": "abc (x)" is shown as
                                // "abc ".
                                showMessage(msg.split("\\(")[0]);
                            }
                        });
                    }
                }).setDialogCancelable(false).show();
                break;
            case R.id.ti_share_lum://分享
                WidgetUtils.getInstance().startSystemActivity(this, 7, 0, "LUM", LoveURMailApplication.getInstance().getString(R.string.APP_DOMAIN) + "lum-introduce/index.html", "Share LUM");
                break;
            case R.id.ll_facebook_like://Facebook集团
                WidgetUtils.getInstance().startSystemActivity(this, 6, 0, "https://www.facebook.com/examplepage/?ref=aymt_homepage_panel");
                break;
            case R.id.tv_feedback://反馈
                // When isEMailClientExist returns true, only the hint is shown and the feedback
                // mail is not started.
                if (SystemUtils.getInstance().isEMailClientExist()) {
                    showMessage(getString(R.string.hint001));
                    break;
                }
                WidgetUtils.getInstance().startSystemActivity(this, 8, 0, "feedback@mail.example", "", "");
                break;
            case R.id.ti_settings: //设置
                launchActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.ti_logout://注销
                mPresenter.logoutControl();
                break;
            default:
                break;
        }
    }

    /**
     * Launches another installed app by package name. Any failure, such as a package with no
     * launch intent, is caught and reported with a toast instead of crashing.
     */
    public void startApp(Context context, String appPackageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong("失败，没有安装：" + appPackageName);
        }
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter this activity as its context for launching screens and dialogs.
        return this;
    }

    @Override
    public void setTvNewSubscription(String tTvNewSubscription) {
        mTvNewSubscription.setText(tTvNewSubscription);
    }

    @Override
    public void showTvNewSubscription(int visible) {
        mTvNewSubscription.setVisibility(visible);
    }

    @Override
    public void emailListAdapterSetNewData(List<EmailContentEntity> mEmailContentEntities) {
        mEmailAdapter.setNewData(mEmailContentEntities);
    }

    @Override
    public void accountAdapterSetNewData(List<EmailReadCollectionEntity> mEmailReadCollectionEntities) {
        mAccountAdapter.setNewData(mEmailReadCollectionEntities);
    }

    @Override
    public void categoryAdapterSetNewData(List<CategoryOriginEntity> mCategoryOriginEntities) {
        mCategoryAdapter.setNewData(mCategoryOriginEntities);
    }

    @Override
    public void setTvAccountUnread(String tTvAccountUnread) {
        mTvAccountsUnread.setText(tTvAccountUnread);
    }

    @Override
    public void showTvAccountUnread(int visible) {
        mTvAccountsUnread.setVisibility(visible);
    }

    @Override
    public void setTvFavouriteNumber(String tTvFavouriteNumber) {
        mTvFavouriteNumber.setText(tTvFavouriteNumber);
    }

    @Override
    public void showTvFavouriteNumber(int visible) {
        mTvFavouriteNumber.setVisibility(visible);
    }

    @Override
    public List<EmailContentEntity> getEmailListData() {
        // Swipe and click positions from the list index into this data.
        return mEmailAdapter.getData();
    }

    @Override
    public EmailListAdapter getEmailListAdapter() {
        return mEmailAdapter;
    }

    @Override
    public void addEmailListData(List<EmailContentEntity> mEmailContentEntities) {
        mEmailAdapter.addData(mEmailContentEntities);
    }

    @Override
    public void setNewEmailListData(List<EmailContentEntity> mEmailContentEntities) {
        mEmailAdapter.setNewData(mEmailContentEntities);
    }

    @Override
    public void setSwipeMenuCreator() {

    }

    @Override
    public void loadMoreFinish(boolean dataEmptyFlag, boolean moreData) {
        // Passes the presenter's paging result to the list so the load-more footer shows whether
        // more pages exist.
        swipeMenuRv.loadMoreFinish(dataEmptyFlag, moreData);
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        swipeMenuRv.loadMoreError(errorCode, errorMessage);
    }

    @Override
    public void showIvAllAccounts(int visible) {
        mIvAllAccounts.setVisibility(visible);
    }

    /**
     * Sends a crash report stored under "exception", if one exists, as the body of a mail with a
     * fixed subject.
     */
    public void sendMail() {
        if (DataHelper.getStringSF(this, "exception") != null) {
            final Intent _Intent = new Intent(android.content.Intent.ACTION_SEND);
            _Intent.setType("plain/text");
            String[] _Email = {"feedback@mail.example"};
            String _Subject = getResources().getString(R.string.exception);
            String _Text = DataHelper.getStringSF(this, "exception");
            _Intent.putExtra(android.content.Intent.EXTRA_EMAIL, _Email);
            _Intent.putExtra(android.content.Intent.EXTRA_SUBJECT, _Subject);
            _Intent.putExtra(android.content.Intent.EXTRA_TEXT, _Text);
            // Removes the stored report before opening the chooser, so each report is offered only
            // once, even if the user cancels.
            DataHelper.removeSF(this, "exception");
            startActivity(Intent.createChooser(_Intent,
                    "Mail Sending..."));
        }

    }

    /**
     * 同步邮件回调
     */
    @Override
    public void mailCallback(boolean isSuccess, MailAccountBean mailAccountBean) {
        // Runs on the UI thread because it changes views.
        runOnUiThread(() -> {
            // The loading bar is hidden for every account's result; the spinner and reload depend
            // on which account finished.
            showLoading(false);
            MailAccountBean mailAccountBeanCurrent = AccountManage.getInstance().getCurrentAccount();
            // A result for the combined account always applies; for a single account it applies
            // only when that account is current. Example: with b current, a callback for a only
            // hides the loading bar.
            if (TextUtils.equals(mailAccountBean.getAccountType(), "AllAccount")) {
                canRefresh(isSuccess);
                return;
            }
            if (TextUtils.equals(mailAccountBean.getUsername(), mailAccountBeanCurrent.getUsername())) {
                canRefresh(isSuccess);
            }
        });
    }


    /**
     * Stops the spinner in both cases but reloads the home data only when the sync succeeded.
     */
    private void canRefresh(boolean isSuccess) {
        mIdSwipeLy.setRefreshing(false);
        if (isSuccess) {
            mPresenter.homeRefresh();
        }
    }

    Animation rotateAnimation;
    /**
     * Holds the pending delete commit posted by ivRevocationStartAnimation.
     */
    Handler mHandler = new Handler();
    InternetBroadcastReceiver mInternetBroadcastReceiver = new InternetBroadcastReceiver();


    @Override
    public void onStop() {
        // Cancels the delayed commit and calls deleteEmail right away, so leaving the screen does
        // not leave a staged deletion waiting on the timer.
        mHandler.removeCallbacks(mRunnable);
        mPresenter.deleteEmail();
        showIvRevocation(View.GONE);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(mInternetBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Runs four seconds after the last staged deletion: it calls deleteEmail and hides the undo
     * icon, the same work onStop does.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.deleteEmail();
            showIvRevocation(View.GONE);
        }
    };

    @Override
    public void ivRevocationStartAnimation() {
        // Cancels the previous commit first, so each new deletion restarts the window. Deletions
        // at 0 s and 3 s give one commit at 7 s, not two.
        mHandler.removeCallbacks(mRunnable);
        iv_revocation.startAnimation(rotateAnimation);
        mHandler.postDelayed(mRunnable, 4000);
    }

    @Override
    public void showIvRevocation(int visible) {
        // Stops the running fade first so the new visibility takes effect at once.
        iv_revocation.clearAnimation();
        iv_revocation.setVisibility(visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // All three authorization request codes are handled the same way; on success the user
            // is asked to repeat the action that needed permission.
            case GmailUtils.REQUEST_AUTHORIZATION_GET_MAIL:
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    Toast.makeText(this, "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                }
                break;
            case GmailUtils.REQUEST_AUTHORIZATION_MODIFYSEEN:
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    Toast.makeText(this, "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                }
                break;
            case GmailUtils.REQUEST_AUTHORIZATION_MODIFYBELONGLABEL:
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    Toast.makeText(this, "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                }
                break;
            // Any other request code is treated as a possible purchase result and passed to the
            // payment helper, but only once it has been created.
            default:
                // Pass on the activity result to the helper for handling
                if (GooglePayUtils.getInstance().mHelper != null) {
                    GooglePayUtils.getInstance().mHelper.handleActivityResult(requestCode, resultCode, data);
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A first, non-repeated back press sends the task to the background instead of finishing,
        // so the activity and its state stay alive.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Swaps the toolbar title for the inline loading bar while a sync runs; mailCallback swaps it
     * back.
     */
    public void showLoading(boolean show) {
        if (show) {
            mLlLoading.setVisibility(View.VISIBLE);
            mToolbarTitle.setVisibility(View.GONE);
        } else {
            mLlLoading.setVisibility(View.GONE);
            mToolbarTitle.setVisibility(View.VISIBLE);
        }

    }

}
