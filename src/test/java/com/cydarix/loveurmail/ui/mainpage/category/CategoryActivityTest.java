package com.cydarix.loveurmail.ui.mainpage.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.app.utils.SPUtils;
import com.cydarix.loveurmail.model.api.service.CommonService;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.model.entity.response.SenderItemBean;
import com.cydarix.loveurmail.model.greendao.EmailContentEntity;
import com.cydarix.loveurmail.model.greendao.EmailDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderDataHelp;
import com.cydarix.loveurmail.model.greendao.SenderEntity;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mail.analyzemail.AnalyzeMailActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: after the analysis CategoryActivity shows each new sender; a tap files it under a category, bound on LUM. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    static final String UNSUBSCRIBE = "e7ab8fb7-812f-11e6-9e3b-00163e000b62";
    final Application app = RuntimeEnvironment.getApplication();
    final String me = "standin@icloud.com";

    @Test
    public void unsubscribeFilesTheSenderThereLocallyAndOnLum() throws Exception {
        LaunchScreen.device(app);
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_ICLOUD);
        account.setUsername(me);
        account.setPassword("icloud-pass-1");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount(me);
        Robolectric.buildActivity(AnalyzeMailActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue(LaunchScreen.idleUntil(30000, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, next[0]).setup().get();
        String sender = activity.getSenderEntity().getSenderEmail();

        activity.findViewById(R.id.ll_unsubscrip).performClick();
        assertTrue(LaunchScreen.idleUntil(5000, () -> !SenderDataHelp.getInstance().senderListWithRegEmail(me, UNSUBSCRIBE).isEmpty()));
        SenderEntity filed = SenderDataHelp.getInstance().senderListWithRegEmail(me, UNSUBSCRIBE).get(0);
        assertEquals(sender, filed.getSenderEmail());
        for (EmailContentEntity mail : EmailDataHelp.getInstance().emailIdListWithReciver(me, sender)) {
            assertEquals(UNSUBSCRIBE, mail.getEmailTagId());
        }
        assertNotEquals(sender, activity.getSenderEntity().getSenderEmail()); // the next new sender shows

        CommonService lum = LoveURMailApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
        String onLum = null;
        for (SenderItemBean item : lum.getPrivateSenderList(SPUtils.getInstance().getString("l_userinfo", "userinfo_token"),
                Collections.singletonMap("regEmail", me)).blockingFirst().getData().getItems()) {
            if (item.getSender().equals(sender)) {
                onLum = item.getTag();
            }
        }
        assertEquals(UNSUBSCRIBE, onLum);
    }
}
