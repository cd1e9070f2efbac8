/*
 * For each row, convert looks up both the current account and the row's account in AccountManage,
 * fills in the name and the unread count, and tints the icon with the colour that accountColor
 * picks from the account type.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailReadCollectionEntity;

/**
 * Drawer account rows (item_account): the account in its provider colour, its unread count and a mark on the
 * current account.
 */
public class AccountAdapter extends BaseQuickAdapter<EmailReadCollectionEntity, BaseViewHolder> {

    public AccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailReadCollectionEntity item) {
        // Read on every bind, so the selected mark moves only after the adapter is refreshed
        // following a change of current account.
        MailAccountBean currentAccount = AccountManage.getInstance().getCurrentAccount();
        MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(item.getAccounts());
        // A zero unread count hides the badge; the selected mark shows only when a current account
        // exists and its username equals the row's account string.
        helper.setText(R.id.tv_account_name, item.getAccounts())
                .setText(R.id.tv_account_unread, String.valueOf(item.getUnRead()))
                .setVisible(R.id.tv_account_unread, item.getUnRead() > 0)
                .setVisible(R.id.iv_account_selected, currentAccount != null
                        && TextUtils.equals(currentAccount.getUsername(), item.getAccounts()));
        ImageView icon = helper.getView(R.id.iv_account_icon);
        icon.setColorFilter(ContextCompat.getColor(icon.getContext(), accountColor(mailAccountBean)));
    }

    private int accountColor(MailAccountBean mailAccountBean) {
        // An account not found in AccountManage maps to the empty string, which matches no case
        // and falls through to the default; for example, an unknown account is tinted
        // word_black_light.
        String accountType = mailAccountBean == null ? "" : mailAccountBean.getAccountType();
        switch (accountType) {
            case AccountManage.MAIL_ACCOUNT_TYPE_OUTLOOK:
                return R.color.outlook_tin_color;
            case AccountManage.MAIL_ACCOUNT_TYPE_GMAIL:
                return R.color.gmail_tin_color;
            case AccountManage.MAIL_ACCOUNT_TYPE_ICLOUD:
                return R.color.icloud_tin_color;
            case AccountManage.MAIL_ACCOUNT_TYPE_AOL:
                return R.color.aol_tin_color;
            case AccountManage.MAIL_ACCOUNT_TYPE_YAHOO:
                return R.color.yahoo_tin_color;
            default:
                return R.color.word_black_light;
        }
    }
}
