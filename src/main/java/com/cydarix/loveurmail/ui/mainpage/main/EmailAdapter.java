/*
 * Fills one mail row from an EmailContentEntity: the sender name or, when that is empty, the
 * sender address, then a date, subject, snippet, an unread dot and a collection star. The static
 * bindEmail holds all of the binding, so EmailListAdapter reuses it for its rows, and showDate
 * picks the date format.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

/**
 * Mail rows (item_email_list) for Favorite, Search and the Discover list: sender, date, subject, snippet,
 * unread dot and favourite star.
 */
public class EmailAdapter extends BaseQuickAdapter<EmailContentEntity, BaseViewHolder> {

    public EmailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailContentEntity item) {
        bindEmail(helper, item);
    }

    /**
     * The unread dot needs both getRead() == 0 and an email type other than exactly "Discover".
     * setVisible hides the dot but keeps its space, while setGone shows the star only when
     * getCollection() is true and otherwise removes it from the layout.
     */
    static void bindEmail(BaseViewHolder helper, EmailContentEntity item) {
        helper.setText(R.id.tv_email_sender, TextUtils.isEmpty(item.getSenderName()) ? item.getSenderEmail() : item.getSenderName())
                .setText(R.id.tv_email_date, showDate(item.getEmailDate()))
                .setText(R.id.tv_email_subject, item.getSubject())
                .setText(R.id.tv_email_snippet, item.getSnippet())
                .setVisible(R.id.iv_email_unread, item.getRead() == 0 && !TextUtils.equals(item.getEmailType(), "Discover"))
                .setGone(R.id.iv_email_collect, item.getCollection());
    }

    /**
     * Same-day mail shows a clock time, found by comparing both stamps as MM/dd/yyyy strings: a
     * mail sent today at 15:05 gives "3:05 PM" in an English locale. Older mail uses getDayTime,
     * and any exception yields "".
     */
    private static String showDate(long emailDate) {
        try {
            DateTimeUtils utils = DateTimeUtils.getInstance();
            if (utils.getNowTime("MM/dd/yyyy").equals(utils.getTimestamp2Date("MM/dd/yyyy", emailDate))) {
                return DateTimeUtils.getInstance().getTimestamp2Date("h:mm a", emailDate);
            }
            return DateTimeUtils.getInstance().getDayTime(emailDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
