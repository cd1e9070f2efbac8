/*
 * Shows one or more stored emails in a web view and lets the user page through them, share,
 * collect or delete the current one. initData builds mAllEmailContentEntities from the intent
 * according to showType and records each mail's collection flag in isCollects. updateView then
 * clamps index, renders the mail at that index and, for an unread non-Discover mail, marks it read
 * on the server and in the local database. A delete removes the mail from the list at once but
 * waits four seconds through mHandler before deleting it from the database, so the revocation
 * button can put it back. onStop commits any pending delete and reports collection changes to the
 * home page over EventBus.
 */
package com.cydarix.loveurmail.ui.mail.maildetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.BaseWEActivity;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.DialogUtils;
import com.cydarix.loveurmail.app.utils.DiscoverSaveUtils;
import com.cydarix.loveurmail.app.utils.DisplayMetricsUtils;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.TYTextUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.HomeUpdateBean;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.MailListBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.ui.widget.BestWebView;
import com.cydarix.loveurmail.ui.widget.CommonFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.simple.eventbus.EventBus;

public class MailDetailActivity extends BaseWEActivity<MailDetailPresenter> implements MailDetailContract.View {
    /**
     * The mail on screen now. Only updateView sets it, from mAllEmailContentEntities at index, and
     * the share, collect and delete clicks act on it.
     */
    private EmailContentEntity emailContentEntityCurrent;

    /**
     * Position of the shown mail in mAllEmailContentEntities. Paging changes it without bounds
     * checks, and updateView clamps it back into range.
     */
    private int index;
    /**
     * Position the removed mail had, kept so revocationDeleteMail can reinsert it at the same
     * place.
     */
    private int indexDelete;
    /**
     * Read from the intent with a default of 1301. It decides how the list is built, whether
     * navigation is shown (hidden for 1301), whether delete is hidden (for 1303) and how onStop
     * saves collections.
     */
    private int showType;
    private EmailContentEntity mEmailContentEntity;
    private MailListBean mMailListBean;
    /**
     * Mails that can be paged through. It shrinks on delete or updateList, and the activity
     * finishes once it is empty.
     */
    private List<EmailContentEntity> mAllEmailContentEntities;
    private Map<String, EmailContentEntity> collectDiscover;
    /**
     * Collection flag of each mail by email id as it was when the screen opened. onStop compares
     * against it to find the mails whose flag changed.
     */
    private TreeMap<String, Boolean> isCollects;
    /**
     * Played on the revocation button while an undo is still possible.
     */
    private Animation mAnimation;
    /**
     * Mail removed from the list but not yet deleted from the database. It is null when no delete
     * is pending, and it holds only one mail at a time.
     */
    private EmailContentEntity emailContentEntityDelete;
    /**
     * Account of the receiver of the first mail. Its credentials are used for every read-state
     * update on the server, whichever mail is shown.
     */
    private MailAccountBean mMailAccountBean;


    @BindView(R.id.mailDetailProgressBar)
    ProgressBar mailDetailProgressBar;
    @BindView(R.id.mailDetailWebView)
    BestWebView mailDetailWebView;
    @BindView(R.id.mailDetailSender)
    CommonFontTextView mailDetailSender;
    @BindView(R.id.mailDetailExpiring)
    CommonFontTextView mailDetailExpiring;

    @BindView(R.id.mailDetailNavigation)
    FrameLayout mailDetailNavigation;
    @BindView(R.id.mailDetailPageUp)
    ImageView mailDetailPageUp;
    @BindView(R.id.mailDetailPageDown)
    ImageView mailDetailPageDown;
    @BindView(R.id.mailDetailCount)
    CommonFontTextView mailDetailCount;
    @BindView(R.id.mailDetailRevocation)
    ImageView mailDetailRevocation;

    @BindView(R.id.titleMailDetailShare)
    ImageView titleMailDetailShare;
    @BindView(R.id.titleMailDetailCollect)
    ImageView titleMailDetailCollect;
    @BindView(R.id.titleMailDetailDelete)
    ImageView titleMailDetailDelete;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view given to MailDetailModule,
        // and injects the presenter.
        DaggerMailDetailComponent
                .builder()
                .appComponent(appComponent)
                .mailDetailModule(new MailDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_mail_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(null);//去除启动标题

        isCollects = new TreeMap<>();
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.revocation_alpha);
        index = 0;
        showType = getIntent().getIntExtra("mailDetailShow", 1301);
        if (showType == 1303) {
            mMailListBean = (MailListBean) getIntent().getSerializableExtra("MailListBean");
            // In the 1303 mode the start position comes from the bean; in every other mode the
            // list starts at its first mail.
            index = mMailListBean.getIndex();
        } else {
            mEmailContentEntity = (EmailContentEntity) getIntent().getSerializableExtra("EmailContentEntity");
        }
        mailDetailWebView.setBaseActivity(this);
        mailDetailWebView.setProgressBar(mailDetailProgressBar);
        mailDetailNavigation.setVisibility(showType == 1301 ? View.GONE : View.VISIBLE);

        switch (showType) {
            case 1301:
                //单个显示
                mAllEmailContentEntities = new ArrayList<>();
                mAllEmailContentEntities.add(mEmailContentEntity);
                break;
            case 1302:
                //当前选中分类，取加载全部分类，需要展示相邻的邮件
                mAllEmailContentEntities = mPresenter.loadMailData(mEmailContentEntity);
                break;
            case 1303:
                //从其它地方过来，预览当前分类下的多个
                mAllEmailContentEntities = new ArrayList<>();
                mAllEmailContentEntities.addAll(mMailListBean.getEmailContentEntities());
                break;
        }

        // The sender line and the account come from the first mail only, and updateView never
        // changes the sender line, so paging leaves it as it is. get(0) requires the list built
        // above to be non-empty.
        mailDetailSender.setText(mAllEmailContentEntities.get(0).getSenderName());
        mMailAccountBean = AccountManage.getInstance().getAccount(mAllEmailContentEntities.get(0).getReciverEmail());

        // Records the collection flags before any change, for the comparison made in onStop.
        for (EmailContentEntity emailContentEntity : mAllEmailContentEntities) {
            isCollects.put(emailContentEntity.getEmailId(), emailContentEntity.getCollection());
        }
        // An error from the first render is only printed, so the activity stays open.
        try {
            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showLoading() {
        this.showProgressDialog();
    }

    @Override
    public void hideLoading() {
        this.dismissProgressDialog();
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
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the base class tears the activity down.
        mailDetailWebView.destroy();
        super.onDestroy();
    }


    @OnClick({R.id.mailDetailPageDown, R.id.mailDetailPageUp, R.id.mailDetailRevocation,
            R.id.titleMailDetailShare, R.id.titleMailDetailDelete, R.id.titleMailDetailCollect})
    public void onViewClicked(View view) {
        // Any exception from a click handler is printed and swallowed.
        try {
            switch (view.getId()) {
                case R.id.mailDetailRevocation:
                    revocationDeleteMail();
                    break;
                case R.id.mailDetailPageUp:
                    // Index may go out of range here; updateView clamps it, so pressing up on the
                    // first mail just shows it again.
                    index--;
                    updateView();
                    break;
                case R.id.mailDetailPageDown:
                    index++;
                    updateView();
                    break;
                case R.id.titleMailDetailShare:
                    mPresenter.shareMail(emailContentEntityCurrent);
                    break;
                case R.id.titleMailDetailDelete:
                    // Only collected mails ask for confirmation; any other mail is deleted at
                    // once.
                    if (emailContentEntityCurrent.getCollection()) {
                        DialogUtils.getInstance().functionDialog(this, "Delete", "Are you sure to delete this email?", "Sure", "Cancel", o -> {
                            wantDeleteMail();
                        });
                    } else {
                        wantDeleteMail();
                    }
                    break;
                case R.id.titleMailDetailCollect:
                    // The second argument is false only for the 1303 list.
                    mPresenter.collectMail(emailContentEntityCurrent, showType != 1303);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a delayed delete of the current mail. deleteMail first commits any earlier pending
     * delete, since only one mail can be held, and the timer is then restarted for 4000 ms. For
     * example, deleting mail A and then mail B within four seconds removes A from the database at
     * once, and only B can still be undone.
     */
    private void wantDeleteMail() throws Exception {
        deleteMail();
        indexDelete = index;
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 4000);
        showMessage("Success");
        // The mail leaves the list now. updateView then shows the mail that moved into this index,
        // or the new last mail if the removed one was last, or finishes when none remain.
        emailContentEntityDelete = mAllEmailContentEntities.remove(index);
        mailDetailRevocation.setVisibility(View.VISIBLE);
        mailDetailRevocation.startAnimation(mAnimation);
        updateView();
    }

    /**
     * Undo cancels the timer, puts the held mail back at its old position, restores index to it
     * and shows it again.
     */
    private void revocationDeleteMail() throws Exception {
        hideRevocationBtn();
        mHandler.removeCallbacks(mRunnable);
        mAllEmailContentEntities.add(indexDelete, emailContentEntityDelete);
        index = indexDelete;
        emailContentEntityDelete = null;
        updateView();
    }

    private void hideRevocationBtn() throws Exception {
        mailDetailRevocation.clearAnimation();
        mailDetailRevocation.setVisibility(View.GONE);
    }

    //倒计时销毁，延迟销毁
    private void deleteMail() throws Exception {
        // A null mail here means nothing is pending, so a second call does nothing.
        if (emailContentEntityDelete == null) {
            return;
        }
        L.gi().d("真删除 ：" + new Gson().toJson(emailContentEntityDelete));
        // Deletes the mail from the database by id, receiver and sender, then tells the home page
        // with event code 1211.
        EmailDataHelp.getInstance().deleteEmailWithId(emailContentEntityDelete.getEmailId(), emailContentEntityDelete.getReciverEmail(), emailContentEntityDelete.getSenderEmail());
        HomeUpdateBean homeUpdateBean = new HomeUpdateBean(1211, emailContentEntityDelete);
        EventBus.getDefault().post(homeUpdateBean, "HomePageRefresh");
        emailContentEntityDelete = null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateView() throws Exception {
        if (mAllEmailContentEntities.size() < 1) {
            //列表里面没有邮件了
            killMyself();
        } else {
            if (index < 0) {
                index = 0;
            }
            if (index > mAllEmailContentEntities.size() - 1) {
                index = mAllEmailContentEntities.size() - 1;
            }
            emailContentEntityCurrent = mAllEmailContentEntities.get(index);

            // The body of a Discover mail is looked up by id in DiscoverSaveUtils instead of being
            // read from the entity.
            if (TextUtils.equals(emailContentEntityCurrent.getEmailType(), "Discover")) {
                //取内容
                String mailContent = DiscoverSaveUtils.getInstance().getDiscoverContent(emailContentEntityCurrent.getEmailId());
                if (TextUtils.isEmpty(mailContent)) {
                    //无数据去远程获取更新
                    mPresenter.getDiscoverContent(emailContentEntityCurrent.getEmailId());
                    // Returns before the web view, the count and the buttons are updated, so they
                    // keep showing the previous mail for now.
                    return;
                } else {
                    // A collection flag that is already true is kept; a false one is refreshed
                    // from the database.
                    if (!emailContentEntityCurrent.getCollection()) {
                        boolean isCollection = EmailDataHelp.getInstance().checkDiscoveryEmailCollectionWithId(emailContentEntityCurrent.getEmailId(), emailContentEntityCurrent.getSenderEmail());
                        emailContentEntityCurrent.setCollection(isCollection);
                    }
                    emailContentEntityCurrent.setEmailContent(mailContent);
                }
                // Runs only when the content was found locally.
                mPresenter.setViewedTimes(emailContentEntityCurrent.getEmailId());
            } else {
                //普通邮件
                mailDetailExpiring.setVisibility(emailContentEntityCurrent.isExpiring() ? View.VISIBLE : View.GONE);

            }
            // The content is passed through the presenter and then loaded as UTF-8 HTML with a
            // null base URL.
            String emailContent = emailContentEntityCurrent.getEmailContent();
            emailContent = mPresenter.spliceContentDetail(emailContent);

            mailDetailWebView.loadDataWithBaseURL(null, emailContent, "text/html", "utf-8", null);

            // Shows the one-based position in colour, followed by the total; index 0 of 5 reads 1
            // / 5.
            mailDetailCount.setText(Html.fromHtml(TYTextUtils.getInstance().changeTextColor(String.valueOf(index + 1), "#0066CC") + " / " + mAllEmailContentEntities.size()));
            titleMailDetailCollect.setImageResource(emailContentEntityCurrent.getCollection() ? R.mipmap.ic_collection_orange : R.mipmap.ic_collect_select);
            // Delete is hidden for the 1303 list and for Discover mails.
            titleMailDetailDelete.setVisibility(showType == 1303 || TextUtils.equals(emailContentEntityCurrent.getEmailType(), "Discover") ? View.GONE : View.VISIBLE);

            //如果邮件未读
            if (emailContentEntityCurrent.getRead() == 0 && !TextUtils.equals(emailContentEntityCurrent.getEmailType(), "Discover")) {

                //如果状态为未读邮件  点击详情页  更改邮件状态为已读  写入服务端邮件状态
                String accountType = mMailAccountBean.getAccountType();
                String username = mMailAccountBean.getUsername();
                String password = mMailAccountBean.getPassword();

                // The server call depends on the account type. Yahoo, iCloud and AOL ids are split
                // on commas, and the second part is parsed as a numeric message id. For any other
                // type the server call is skipped, but the local read state below is still
                // updated.
                switch (accountType) {
                    case "GmailAccount":
                        GmailUtils.getInstance().modifySeenGMail(this, username, emailContentEntityCurrent.getEmailId(), true, null);

                        break;
                    case "YahooAccount":
                        String emailIdyahoo = emailContentEntityCurrent.getEmailId().split(",")[1];
                        JavaMailUtils.getInstance().modifyYahooMail(Long.valueOf(emailIdyahoo), username, password, true, null);
                        break;
                    case "ICloudAccount":
                        String emailIdICloud = emailContentEntityCurrent.getEmailId().split(",")[1];
                        JavaMailUtils.getInstance().modifyICloudMail(Long.valueOf(emailIdICloud), username, password, true, null);
                        break;
                    case "OutlookAccount":
                        OutLookUtils outLookUtils = new OutLookUtils(this);
                        // The result of the callback is ignored.
                        outLookUtils.isRead(emailContentEntityCurrent.getReciverEmail(), emailContentEntityCurrent.getEmailId(), true, aBoolean -> {

                        });
                        break;
                    case "AolAccount":
                        String emailIdAol = emailContentEntityCurrent.getEmailId().split(",")[1];
                        JavaMailUtils.getInstance().modifyAolMail(Long.valueOf(emailIdAol), username, password, true, null);
                        break;
                }

                //更新本地库
                emailContentEntityCurrent.setRead(1);
                // Updates the local read flag for the account's username, then tells the home page
                // with code 1210.
                EmailDataHelp.getInstance().updateEmailIsRead(true, emailContentEntityCurrent.getEmailId(), username);

                HomeUpdateBean homeUpdateBean = new HomeUpdateBean(1210, emailContentEntityCurrent);
                EventBus.getDefault().post(homeUpdateBean, "HomePageRefresh");
            }
        }
    }


    @Override
    public void updateList(EmailContentEntity emailContentEntity) {
        try {
            mAllEmailContentEntities.remove(emailContentEntity);
            isCollects.remove(emailContentEntity.getEmailId());
            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScreenWidth() {
        return DisplayMetricsUtils.getInstance(this).getScreenWidth(0, 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back first steps through the web view's history and closes the activity only when
            // there is none. A repeated key event goes to the default handling instead.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                if (mailDetailWebView.canGoBack()) {
                    mailDetailWebView.goBack();
                } else {
                    finish();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the looper of the thread that creates the activity, and used only for the delayed
     * delete.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs 4000 ms after a delete: it commits the delete and hides the undo button.
     */
    private Runnable mRunnable = () -> {
        try {
            deleteMail();
            hideRevocationBtn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };


    @Override
    protected void onStop() {
        super.onStop();

        try {
            // Leaving the screen ends the undo window: the timer is cancelled, and any pending
            // delete is committed and its button hidden at once.
            mHandler.removeCallbacks(mRunnable);
            deleteMail();
            hideRevocationBtn();
            if (showType == 1303) {
                //存储发现数据
                for (EmailContentEntity emailContentEntity : mAllEmailContentEntities) {
                    // For the 1303 list, a mail that is collected here but not yet stored as a
                    // collected Discover mail is inserted into the database.
                    boolean isCollection = EmailDataHelp.getInstance().checkDiscoveryEmailCollectionWithId(emailContentEntity.getEmailId(), emailContentEntity.getSenderEmail());
                    if (emailContentEntity.getCollection() && !isCollection) {
                        EmailDataHelp.getInstance().insertMessage(emailContentEntity);
                    }
                }
            } else {
                //设置刷新
                if (mAllEmailContentEntities.size() > 0) {
                    //设置状态修改
                    List<EmailContentEntity> updateEmailContentEntity = new ArrayList<>();
                    // Mails whose flag differs from the one recorded at open are sent to the home
                    // page together, as one event with code 1212.
                    for (EmailContentEntity emailContentEntity : mAllEmailContentEntities) {
                        if (emailContentEntity.getCollection() != isCollects.get(emailContentEntity.getEmailId())) {
                            updateEmailContentEntity.add(emailContentEntity);
                        }
                    }
                    if (updateEmailContentEntity.size() > 0) {
                        HomeUpdateBean homeUpdateBean = new HomeUpdateBean(1212, updateEmailContentEntity);
                        EventBus.getDefault().post(homeUpdateBean, "HomePageRefresh");
                    }
                }
            }
            // Runs on every stop, after either branch.
            EmailDataHelp.getInstance().deleteNotFavor();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Gmail authorization request for marking mail as seen is handled. The read
        // change itself is not repeated here, so the user is asked to try again.
        switch (requestCode) {
            case GmailUtils.REQUEST_AUTHORIZATION_MODIFYSEEN:
                if (GmailUtils.getInstance().requestAuthorizationCallback(resultCode)) {
                    Toast.makeText(this, "Success to obtain authorization, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed to obtain authorization", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
