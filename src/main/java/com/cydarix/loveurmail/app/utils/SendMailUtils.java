package com.cydarix.loveurmail.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.cydarix.loveurmail.mailbox.gmail.GmailUtils;
import com.cydarix.loveurmail.mailbox.javamail.JavaMailUtils;
import com.cydarix.loveurmail.mailbox.javamail.SendDataBean;
import com.cydarix.loveurmail.mailbox.outlook.outlook.OutLookUtils;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;

import java.util.List;

/**
 * Forwards a mail from one of the user's accounts: SMTP (Yahoo, iCloud, AOL), the Gmail API or Microsoft Graph.
 */
public class SendMailUtils {
    private static volatile SendMailUtils sendMailUtils;

    private SendMailUtils() {
    }

    public static SendMailUtils getInstance() {
        if (sendMailUtils == null) {
            synchronized (SendMailUtils.class) {
                if (sendMailUtils == null) {
                    sendMailUtils = new SendMailUtils();
                }
            }
        }
        return sendMailUtils;
    }

    public interface SendCallback {
        void onSendState(boolean sendState, String errorMsg);
    }

    public void sendMail(Activity activity, EmailContentEntity emailContentEntity, String fromEmail,
                         List<String> toEmails, SendCallback sendCallback) {
        try {
            MailAccountBean mailAccountBean = AccountManage.getInstance().getAccount(fromEmail);
            SendDataBean sendDataBean = new SendDataBean();
            sendDataBean.setAccountType(mailAccountBean.getAccountType());
            sendDataBean.setUsername(mailAccountBean.getUsername());
            sendDataBean.setPassword(mailAccountBean.getPassword());
            sendDataBean.setTo(toEmails);
            sendDataBean.setSubject("Fwd: " + text(emailContentEntity.getSubject()));
            sendDataBean.setContent(spliceContent(emailContentEntity.getSenderName()
                    , emailContentEntity.getSenderEmail()
                    , DateTimeUtils.getInstance().getTimestamp2Date("MM/dd/yyyy", emailContentEntity.getEmailDate())
                    , emailContentEntity.getSubject()
                    , emailContentEntity.getReciverEmail()
                    , emailContentEntity.getEmailContent()));

            switch (mailAccountBean.getAccountType()) {
                case "GmailAccount":
                    GmailUtils.getInstance().sendMail(activity, sendDataBean, sendCallback);
                    break;
                case "OutlookAccount":
                    OutLookUtils outLookUtils = new OutLookUtils(activity);
                    if (TextUtils.equals(emailContentEntity.getEmailType(), "OutlookAccount")
                            && TextUtils.equals(emailContentEntity.getReciverEmail(), fromEmail)) {
                        outLookUtils.forward(emailContentEntity, sendDataBean, sendCallback);
                    } else {
                        outLookUtils.sendMailMessage(emailContentEntity, sendDataBean, sendCallback);
                    }
                    break;
                case "YahooAccount":
                case "ICloudAccount":
                case "AolAccount":
                    JavaMailUtils.getInstance().sendMail(sendDataBean, sendCallback);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendCallback.onSendState(false, e.getMessage());
        }
    }

    public String spliceContent(String senderName, String senderEmail, String date, String subject,
                                String reciverEmail, String content) {
        return "<br/><br/>---------- Forwarded message ----------<br/>"
                + "From: " + text(senderName) + " &lt;" + text(senderEmail) + "&gt;<br/>"
                + "Date: " + text(date) + "<br/>"
                + "Subject: " + text(subject) + "<br/>"
                + "To: &lt;" + text(reciverEmail) + "&gt;<br/><br/>"
                + text(content);
    }

    private String text(String value) {
        return value == null ? "" : value;
    }
}
