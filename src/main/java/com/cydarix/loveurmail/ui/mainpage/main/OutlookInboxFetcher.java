/*
 * Chooses an Outlook fetch call based on state in the presenter and writes the result back into
 * that presenter. run() first needs an activity from the application singleton so it can build an
 * OutLookUtils, which it stores on the presenter. typeGetMail and Cache.SKIP then decide whether
 * getMessage or getMessageMore is called. Both the success and failure callbacks finish in
 * presenter.analyzePrepare(), but only success replaces newEmailContentEntitys.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.app.Activity;
import android.text.TextUtils;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.app.utils.L;
import com.cydarix.loveurmail.common.Cache;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;

// Fetches the Outlook inbox for the current account and hands the result to the presenter.
class OutlookInboxFetcher implements Runnable {
    /**
     * Shared state: run() reads typeGetMail and mMailAccountBean from this object and writes
     * mOutLookUtils and newEmailContentEntitys to it.
     */
    final MainPresenter presenter;

    OutlookInboxFetcher(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void run() {
        Activity activity = LoveURMailApplication.getInstance().getActivity();
        // With no current activity, nothing is fetched and analyzePrepare() is never reached.
        if (activity != null) {
            // Each run replaces whatever OutLookUtils instance the presenter held before.
            this.presenter.mOutLookUtils = new OutLookUtils(activity);
            // Type 151 branches again on Cache.SKIP; every other value, such as 152, falls through
            // to the plain getMessage call below.
            if (this.presenter.typeGetMail == 151) {
                // TextUtils.isEmpty is true for both null and a zero-length string, and in either
                // case the normal fetch is used.
                if (TextUtils.isEmpty(Cache.SKIP)) {
                    L.gi().writeLog("151 getInboxMessage() == outlook开始获取邮件：" + this.presenter.mMailAccountBean.getUsername());
                    this.presenter.mOutLookUtils.getMessage(this.presenter.mMailAccountBean.getUsername(), emailContentEntities -> {
                        L.gi().writeLog("151 getInboxMessage() == outlook获取邮件成功：" + this.presenter.mMailAccountBean.getUsername());
                        // Overwritten only on success; on failure the presenter keeps its previous
                        // list.
                        this.presenter.newEmailContentEntitys = emailContentEntities;
                        this.presenter.analyzePrepare();
                    }, throwable -> {
                        L.gi().writeLog("151 getInboxMessage() == outlook获取邮件失败：" + this.presenter.mMailAccountBean.getUsername());
                        // Analysis still continues after a failed fetch, using whatever list the
                        // presenter already holds.
                        this.presenter.analyzePrepare();
                    });
                } else {
                    L.gi().writeLog("getInboxMoreMessage() == outlook开始获取邮件：" + this.presenter.mMailAccountBean.getUsername());
                    // Used when Cache.SKIP holds text.
                    this.presenter.mOutLookUtils.getMessageMore(this.presenter.mMailAccountBean.getUsername(), emailContentEntities -> {
                        L.gi().writeLog("getInboxMoreMessage() == outlook获取邮件成功：" + this.presenter.mMailAccountBean.getUsername());
                        this.presenter.newEmailContentEntitys = emailContentEntities;
                        this.presenter.analyzePrepare();
                    }, throwable -> {
                        L.gi().writeLog("getInboxMoreMessage() == outlook获取邮件失败：" + this.presenter.mMailAccountBean.getUsername());
                        this.presenter.analyzePrepare();
                    });
                }
            } else {
                L.gi().writeLog("152 getInboxMessage() == outlook开始获取邮件：" + this.presenter.mMailAccountBean.getUsername());
                this.presenter.mOutLookUtils.getMessage(this.presenter.mMailAccountBean.getUsername(), emailContentEntities -> {
                    L.gi().writeLog("152 getInboxMessage() == outlook获取邮件成功：" + this.presenter.mMailAccountBean.getUsername());
                    this.presenter.newEmailContentEntitys = emailContentEntities;
                    this.presenter.analyzePrepare();
                }, throwable -> {
                    L.gi().writeLog("152 getInboxMessage() == outlook获取邮件失败：" + this.presenter.mMailAccountBean.getUsername());
                    this.presenter.analyzePrepare();
                });
            }
        }
    }
}
