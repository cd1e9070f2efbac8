/*
 * Works through a stored queue of mails waiting to be deleted on their servers, one row at a time.
 * Each start of the service begins a chain of passes unless one is already running, which the
 * canTask flag tracks. A pass reads the oldest row, finds its account and sends a delete to the
 * matching provider helper. The helper's callback either removes the row or raises its retry
 * count, then schedules the next pass after the delay. The chain ends, and canTask becomes true
 * again, when the network is down, no activity is on top, the queue is empty or the account is
 * gone.
 */
package com.cydarix.loveurmail.app.service;

import android.app.Activity;
import android.content.Intent;

import com.jess.arms.base.BaseService;
import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.app.utils.SystemUtils;
import com.cydarix.loveurmail.app.utils.db.DBUtils;
import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.WaitDeleteEntity;
import com.cydarix.loveurmail.model.greendao.WaitDeleteEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 删除邮件
 */
public class DeleteService extends BaseService {
    /**
     * Pause in milliseconds, as postDelayed takes it, between one callback and the next pass.
     */
    private final long delay = 5000;
    /**
     * True only while no chain is running; each early return in deleteTask sets it back to true so
     * a later start can begin a new chain.
     */
    private boolean canTask;
    private WaitDeleteEntityDao mWaitDeleteEntityDao;

    @Override
    public void init() {
        mWaitDeleteEntityDao = DBUtils.getDaoSession().getWaitDeleteEntityDao();
        // Starts true so the first start command launches a chain.
        canTask = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.gi().w("DeleteService == onStartCommand() == canTask:" + canTask);
        if (canTask) {
            // Cleared before the pass runs so repeated starts during a pending chain do not launch
            // a second one.
            canTask = false;
            deleteTask();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 遍历操作需要从网络删除邮件的数据
     */
    final void deleteTask() {
        //判断网络是否可用
        if (!SystemUtils.getInstance().getNetworkState()) {
            // No network ends the chain; a later start retries from the same row.
            canTask = true;
            return;
        }
        //判断是否有activity
        Activity currentActivity = LoveURMailApplication.getInstance().getAppComponent().appManager().getTopActivity();
        // The Outlook and Gmail helpers need an Activity, so with none on top the chain stops and
        // the row stays queued.
        if (null == currentActivity) {
            canTask = true;
            return;
        }
        //获取第一条数据
        List<WaitDeleteEntity> data = mWaitDeleteEntityDao.queryBuilder().where(new WhereCondition.StringCondition("T.'_id' IS NOT NULL LIMIT 0, 1")).list();
        //没有待删除的数据
        if (data.size() == 0) {
            // An empty queue is the normal end of the chain.
            canTask = true;
            return;
        }
        //获取数据
        WaitDeleteEntity itemBean = data.get(0);
        //查找需要更新数据的邮件账号信息
        MailAccountBean maBean = AccountManage.getInstance().getAccount(itemBean.getUserName());
        if (null == maBean) {
            // With no matching account the row is left in the queue, untouched, and the chain
            // stops.
            canTask = true;
            return;
        }
        //判断失败次数
        if (itemBean.getRetry() > 2) {
            // A row whose retry count is above 2 is dropped and its local mail data removed, just
            // as after a successful delete. If retry starts at 0, three failed attempts raise it
            // to 3 and the row is dropped on the next pass.
            mWaitDeleteEntityDao.delete(itemBean);
            EmailDataHelp.getInstance().deleteLoadData(maBean.getUsername(), itemBean.getMailId());
            // Called at once, without the delay, so several used-up rows in a row are cleared in
            // one go.
            deleteTask();
            return;
        }
        //判断数据类型
        switch (maBean.getAccountType()) {
            case "OutlookAccount":
                // The Outlook helper is built per pass from the current top activity.
                OutLookUtils outLookUtils = new OutLookUtils(currentActivity);
                outLookUtils.deleteMail(maBean.getUsername(), itemBean.getMailId(), o -> {
                    // True means the server confirmed the delete, so the row and its local data
                    // are removed; false keeps the row with one more retry.
                    boolean modifyState = o;
                    if (modifyState) {
                        mWaitDeleteEntityDao.delete(itemBean);
                        EmailDataHelp.getInstance().deleteLoadData(maBean.getUsername(), itemBean.getMailId());
                    } else {
                        itemBean.setRetry(itemBean.getRetry() + 1);
                        mWaitDeleteEntityDao.update(itemBean);
                    }
                    // The next pass is scheduled only from the callback, which keeps deletes one
                    // at a time.
                    LoveURMailApplication.getInstance().getHandler().postDelayed(() -> deleteTask(), delay);
                    L.gi().w("DeleteService == 删除邮件：" + modifyState + " == 账户信息：" + maBean.toJson());
                });
                break;
            case "GmailAccount":
                // Gmail takes the activity and the plain mailId; the exception argument is not
                // used, only the boolean result.
                GmailUtils.getInstance().deleteMail(currentActivity, maBean.getUsername(), itemBean.getMailId(), (modifyState, exception) -> {
                    if (modifyState) {
                        mWaitDeleteEntityDao.delete(itemBean);
                        EmailDataHelp.getInstance().deleteLoadData(maBean.getUsername(), itemBean.getMailId());
                    } else {
                        itemBean.setRetry(itemBean.getRetry() + 1);
                        mWaitDeleteEntityDao.update(itemBean);
                    }
                    LoveURMailApplication.getInstance().getHandler().postDelayed(() -> deleteTask(), delay);
                    L.gi().w("DeleteService == 删除邮件：" + modifyState + " == 账户信息：" + maBean.toJson());
                });
                break;
            case "ICloudAccount":
                //iCloud特殊的UID
                long iCloudUID = Long.valueOf(itemBean.getMailId().split(",")[1]);
                // The previous line takes the UID from the text after the first comma of mailId,
                // so "abc,42" gives 42. The mailId must hold a comma followed by a number.
                JavaMailUtils.getInstance().deleteICloudMail(iCloudUID, maBean.getUsername(), maBean.getPassword(), (modifyState, exception) -> {
                    if (modifyState) {
                        mWaitDeleteEntityDao.delete(itemBean);
                        EmailDataHelp.getInstance().deleteLoadData(maBean.getUsername(), itemBean.getMailId());
                    } else {
                        itemBean.setRetry(itemBean.getRetry() + 1);
                        mWaitDeleteEntityDao.update(itemBean);
                    }
                    LoveURMailApplication.getInstance().getHandler().postDelayed(() -> deleteTask(), delay);
                    L.gi().w("DeleteService == 删除邮件：" + modifyState + " == 账户信息：" + maBean.toJson());
                });
                break;
            case "AolAccount":
                //aol特殊的UID
                long aolUID = Long.valueOf(itemBean.getMailId().split(",")[1]);
                // Same UID rule as iCloud: the second comma-separated field, parsed as a long.
                JavaMailUtils.getInstance().deleteAolMail(aolUID, maBean.getUsername(), maBean.getPassword(), (modifyState, exception) -> {
                    if (modifyState) {
                        mWaitDeleteEntityDao.delete(itemBean);
                        EmailDataHelp.getInstance().deleteLoadData(maBean.getUsername(), itemBean.getMailId());
                    } else {
                        itemBean.setRetry(itemBean.getRetry() + 1);
                        mWaitDeleteEntityDao.update(itemBean);
                    }
                    LoveURMailApplication.getInstance().getHandler().postDelayed(() -> deleteTask(), delay);
                    L.gi().w("DeleteService == 删除邮件：" + modifyState + " == 账户信息：" + maBean.toJson());
                });
                break;
            case "YahooAccount":
                //雅虎特殊的UID
                long yahooUID = Long.valueOf(itemBean.getMailId().split(",")[1]);
                // Same UID rule again, sent through the JavaMail helper with the account's stored
                // password.
                JavaMailUtils.getInstance().deleteYahooMail(yahooUID, maBean.getUsername(), maBean.getPassword(), (modifyState, exception) -> {
                    if (modifyState) {
                        mWaitDeleteEntityDao.delete(itemBean);
                        EmailDataHelp.getInstance().deleteLoadData(maBean.getUsername(), itemBean.getMailId());
                    } else {
                        itemBean.setRetry(itemBean.getRetry() + 1);
                        mWaitDeleteEntityDao.update(itemBean);
                    }
                    LoveURMailApplication.getInstance().getHandler().postDelayed(() -> deleteTask(), delay);
                    L.gi().w("DeleteService == 删除邮件：" + modifyState + " == 账户信息：" + maBean.toJson());
                });
                break;
            // For any other account type no callback runs, so no next pass is scheduled and
            // canTask stays false.
            default:
                break;
        }
    }


}
