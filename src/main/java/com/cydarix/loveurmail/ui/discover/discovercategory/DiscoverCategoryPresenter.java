package com.cydarix.loveurmail.ui.discover.discovercategory;

import android.app.Application;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.NotificationUtils;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.app.utils.TypefaceUtils;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.HomeUpdateBean;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.ui.mail.forwardmail.ForwardMailActivity;
import com.cydarix.loveurmail.ui.mail.maildetail.MailDetailActivity;
import com.cydarix.loveurmail.ui.mainpage.main.EmailListAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.simple.eventbus.Subscriber;

@ActivityScope
public class DiscoverCategoryPresenter extends BasePresenter<DiscoverCategoryContract.Model, DiscoverCategoryContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private int emailPage = 0;//列表第几页

    @Inject
    public DiscoverCategoryPresenter(DiscoverCategoryContract.Model model, DiscoverCategoryContract.View rootView, RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public int getPage() {
        return emailPage;
    }

    //创建侧滑菜单项
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        int rightWidth = mApplication.getResources().getDimensionPixelSize(R.dimen.dp_60);
        SwipeMenuItem readItem = new SwipeMenuItem(mRootView.getActivity());
        readItem.setBackgroundColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_blue_unread));
        readItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        readItem.setTextSize(SystemUtils.getInstance().spToPx(4));
        try {
            readItem.setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON));//使用自定义字体
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        readItem.setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.white));

        if (mRootView.getEmailListData() != null && mRootView.getEmailListData().get(viewType) != null) {
        }
        readItem.setText(mApplication.getString(R.string.read_unread));
        readItem.setWidth(mApplication.getResources().getDimensionPixelSize(R.dimen.dp_90));//标记为已读/未读
        leftMenu.addMenuItem(readItem);// 添加菜单项


        SwipeMenuItem favoriteItem = new SwipeMenuItem(mRootView.getActivity());
        try {
            favoriteItem = new SwipeMenuItem(mRootView.getActivity()).setText(mApplication.getString(R.string.favorite)).setImage(R.mipmap.ic_collect_unselect)
                    .setWidth(rightWidth)
                    .setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON))
                    .setTextSize(SystemUtils.getInstance().spToPx(4))
                    .setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_black_light))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        rightMenu.addMenuItem(favoriteItem); // 添加菜单项


        SwipeMenuItem forwardItem = new SwipeMenuItem(mRootView.getActivity());
        try {
            forwardItem = new SwipeMenuItem(mRootView.getActivity()).setText(mApplication.getString(R.string.forward)).setImage(R.mipmap.ic_forward_boxmail)
                    .setWidth(rightWidth)
                    .setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON))
                    .setTextSize(SystemUtils.getInstance().spToPx(4))
                    .setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_black_light))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        rightMenu.addMenuItem(forwardItem); // 添加菜单项


        SwipeMenuItem deleteItem = new SwipeMenuItem(mRootView.getActivity());
        try {
            deleteItem = new SwipeMenuItem(mRootView.getActivity()).setText(mApplication.getString(R.string.delete)).setImage(R.mipmap.ic_delete)
                    .setWidth(rightWidth)
                    .setTextSize(SystemUtils.getInstance().spToPx(4))
                    .setTextTypeface(TypefaceUtils.getInstance().getTypeface(TypefaceUtils.T.FONT_TYPE_COMMON))
                    .setTextColor(ContextCompat.getColor(LoveURMailApplication.getInstance(), R.color.word_black_light))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        rightMenu.addMenuItem(deleteItem); // 添加菜单项

    }

    //分享功能
    public void shareMail(int index) throws Exception {
        EmailContentEntity mEmailContentEntity = mRootView.getEmailListData().get(index);
        if (SystemUtils.getInstance().isEMailClientExist()) {
            mRootView.showMessage(mApplication.getString(R.string.hint001));
        } else {
            mRootView.launchActivity(new Intent(mRootView.getActivity(), ForwardMailActivity.class)
                    .putExtra("email_data", mEmailContentEntity));
        }
    }

    //收藏功能
    public void collectionEmail(int index) {
        EmailContentEntity mEmailContentEntity = mRootView.getEmailListData().get(index);
        EmailDataHelp.getInstance().collectionEmailWithRegEmail(mEmailContentEntity.getEmailId(), mEmailContentEntity.getReciverEmail(), !mEmailContentEntity.getCollection());
    }

    //删除功能
    public void deleteEmailWithId(int index) {
        deleteEmail();//先执行一次刪除，以防快速删除
        EmailContentEntity mEmailContentEntity = mRootView.getEmailListData().get(index);
        mEmailContentEntity.setIndex(index);
        Cache.deleteCacheEmail = mEmailContentEntity;

        mRootView.showIvRevocation(View.VISIBLE);
        mRootView.ivRevocationStartAnimation();
    }

    //真正的删除邮件方法
    public void deleteEmail() {
        EmailContentEntity mEmailContentEntity = Cache.deleteCacheEmail;
        if (mEmailContentEntity != null) {
            EmailDataHelp.getInstance().deleteEmailWithId(mEmailContentEntity.getEmailId(), mEmailContentEntity.getReciverEmail(), mEmailContentEntity.getSenderEmail());
            Cache.deleteCacheEmail = null;
        }
    }

    //撤销邮件删除
    public void revocationDelete() {
        EmailContentEntity mEmailContentEntity = Cache.deleteCacheEmail;
        mRootView.getEmailListData().add(mEmailContentEntity.getIndex(), mEmailContentEntity);
        mRootView.getEmailListAdapter().notifyItemInserted(mEmailContentEntity.getIndex());
        mRootView.showIvRevocation(View.GONE);

        Cache.deleteCacheEmail = null;
    }

    //重新调整数据
    public void emailItemRefresh(RecyclerView recyclerView, int homeUpdateType, int index) {
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = llm.findFirstVisibleItemPosition();
        int lastPosition = llm.findLastVisibleItemPosition();
        if ((index + 1) >= firstPosition && (index + 1) <= lastPosition) {
            switch (homeUpdateType) {
                case 1210:
                    mRootView.getEmailListAdapter().notifyItemChanged(index);
                    break;
                case 1211:
                    mRootView.getEmailListData().remove(index);
                    mRootView.getEmailListAdapter().notifyItemRemoved(index);
                    break;
                case 1212:
                    mRootView.getEmailListAdapter().notifyItemChanged(index);
                    break;
            }
        }

    }

    //分别加载第一页数据和更多
    public void emailListRefresh(int pageIndex, String tagId) {
        List<EmailContentEntity> mEmailContentEntities = EmailDataHelp.getInstance().emailListWithTagId(tagId, AccountManage.getInstance().getCurrentAccount().getUsername(), pageIndex);
        if (pageIndex == 0) {
            mRootView.emailListAdapterSetNewData(mEmailContentEntities);
        } else {
            mRootView.addEmailListData(mEmailContentEntities);
        }
        this.emailPage = pageIndex + 1;
        mRootView.loadMoreFinish(mEmailContentEntities.size() == 0, mEmailContentEntities.size() < 10 ? false : true);//   mEmailContentEntity.size() == 0 没有數據
    }

    //点击阅读邮件时,设置阅读未读
    public void readEmail(int adapterPosition, SwipeMenuBridge menuBridge) {
        switch (mRootView.getEmailListData().get(adapterPosition).getRead()) {
            case 0:
                EmailDataHelp.getInstance().updateEmailIsRead(true, mRootView.getEmailListData().get(adapterPosition).getEmailId(), mRootView.getEmailListData().get(adapterPosition).getReciverEmail());
                setRead(adapterPosition, true);
                break;
            case 1:
                EmailDataHelp.getInstance().updateEmailIsRead(false, mRootView.getEmailListData().get(adapterPosition).getEmailId(), mRootView.getEmailListData().get(adapterPosition).getReciverEmail());
                setRead(adapterPosition, false);
                break;
        }
    }

    //标记邮件阅读或未读
    private void setRead(int index, boolean isRead) {
        EmailContentEntity emailContentEntity = mRootView.getEmailListData().get(index);
        if (!TextUtils.isEmpty(emailContentEntity.getReciverEmail())) {
            MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(emailContentEntity.getReciverEmail());
            String accountType = mailAccountBean.getAccountType();
            String username = mailAccountBean.getUsername();
            String password = mailAccountBean.getPassword();
            switch (accountType) {
                case "GmailAccount":
                    GmailUtils.getInstance().modifySeenGMail(mRootView.getActivity(), username, emailContentEntity.getEmailId(), isRead, null);
                    break;
                case "YahooAccount": {
                    String emailId = emailContentEntity.getEmailId().split(",")[1];
                    JavaMailUtils.getInstance().modifyYahooMail(Long.valueOf(emailId), username, password, isRead, null);
                }
                break;
                case "ICloudAccount": {
                    String emailId = emailContentEntity.getEmailId().split(",")[1];
                    JavaMailUtils.getInstance().modifyICloudMail(Long.valueOf(emailId), username, password, isRead, null);
                }
                break;
                case "OutlookAccount": {
                    OutLookUtils outLookUtils = new OutLookUtils(mRootView.getActivity());
                    outLookUtils.isRead(emailContentEntity.getReciverEmail(), emailContentEntity.getEmailId(), isRead, aBoolean -> {
                    });
                }
                break;
                case "AolAccount": {
                    String emailId = emailContentEntity.getEmailId().split(",")[1];
                    JavaMailUtils.getInstance().modifyAolMail(Long.valueOf(emailId), username, password, isRead, null);
                }
                break;

            }
            int num = EmailDataHelp.getInstance().allUnreadCount();
            if (num == 0) {
                if (!NotificationUtils.getInstance().isBadgeCounterSupported()) {
                    NotificationUtils.getInstance().cancel();
                } else {
                    ShortcutBadger.removeCount(mRootView.getActivity());
                }
            } else {
                if (!NotificationUtils.getInstance().isBadgeCounterSupported()) {
                    NotificationUtils.getInstance().notificationBadge(num);
                } else {
                    ShortcutBadger.applyCount(mRootView.getActivity(), num);
                }
            }
        }
    }

    //控制邮件详情
    public void MailDetailControl(int index, EmailListAdapter mEmailAdapter) {
        Intent intent = new Intent(mRootView.getActivity(), MailDetailActivity.class);
        intent.putExtra("mailDetailShow", 1302);
        intent.putExtra("EmailContentEntity", mRootView.getEmailListData().get(index));
        mRootView.launchActivity(intent);
        if (mRootView.getEmailListData().get(index).getRead() == 0)
            readEmail(index, null);

        emailItemRefresh(mRootView.getRecyclerView(), 1210, index);//刷新该项的阅读状态
    }

    @Subscriber(tag = "HomePageRefresh")
    public void emailItemRefresh(HomeUpdateBean homeUpdateBean) {
        List<EmailContentEntity> mEmailContentEntities;
        List<EmailContentEntity> mEmailContentEntitiesAdapter;
        switch (homeUpdateBean.getOperateType()) {
            case 1210:
            case 1212:
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailListAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        if (mEmailContentEntitiesAdapter.get(i).getEmailId().equals(mEmailContentEntity.getEmailId()) && mEmailContentEntitiesAdapter.get(i).getReciverEmail().equals(mEmailContentEntity.getReciverEmail())) {
                            mRootView.getEmailListData().set(i, mEmailContentEntity);
                            mRootView.getEmailListAdapter().notifyItemChanged(i);
                        }
                    }
                }
                break;
            case 1211:
                mEmailContentEntities = homeUpdateBean.getEmailContentEntity();
                mEmailContentEntitiesAdapter = mRootView.getEmailListAdapter().getData();
                for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
                    for (int i = 0; i < mEmailContentEntitiesAdapter.size(); i++) {
                        if (mEmailContentEntitiesAdapter.get(i).getEmailId().equals(mEmailContentEntity.getEmailId()) && mEmailContentEntitiesAdapter.get(i).getReciverEmail().equals(mEmailContentEntity.getReciverEmail())) {
                            mRootView.getEmailListData().remove(i);
                            mRootView.getEmailListAdapter().notifyItemRemoved(i);
                        }
                    }
                }
                break;
        }
    }
}
