/*
 * Opens MainActivity for a Yahoo account, taps the drawer's donation item, picks the third amount
 * in RewardDialog and confirms. IabHelper.setTestPaid selects whether billing succeeds, and each
 * test checks the toast that follows. The flag is reset after every test, so unpaid is the default
 * each test starts from.
 */
package com.cydarix.loveurmail.ui.mainpage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.android.vending.billing.util.IabHelper;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.widget.popup.RewardDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 17: the drawer's donation picks an amount in RewardDialog and buys it through GooglePayUtils. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    /**
     * Resets the billing flag so a paid run does not carry into the next test.
     */
    @After
    public void unpaid() {
        IabHelper.setTestPaid(false);
    }

    @Test
    public void unpaidBillingShowsItsMessageAndBuysNothing() throws Exception {
        MainActivity main = donate();
        LaunchScreen.idleUntil(500, () -> false);
        // Nothing may be started by a purchase that fails.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The text is trimmed first, so whitespace around the message does not matter.
        assertEquals("Unable to buy item", LaunchScreen.toastText().trim());
    }

    @Test
    public void paidBillingReportsSuccess() throws Exception {
        IabHelper.setTestPaid(true);
        donate();
        // Waits up to 2 s for a toast that reads exactly "success".
        assertTrue(LaunchScreen.idleUntil(2000, () -> "success".equals(LaunchScreen.toastText())));
    }

    static MainActivity donate() throws Exception {
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername("donor@yahoo.com");
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount("donor@yahoo.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the starts made during setup, so the unpaid test sees only those caused by the
        // donation.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ti_donation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The donation item must open a RewardDialog that is showing.
        assertTrue(dialog instanceof RewardDialog && dialog.isShowing());
        dialog.findViewById(R.id.rewardOption3).performClick();
        dialog.findViewById(R.id.rewardConfirm).performClick();
        // Confirming must close the dialog before the billing result arrives.
        assertFalse(dialog.isShowing());
        // A short idle lets the purchase flow begin before the caller checks the result.
        LaunchScreen.idleUntil(200, () -> false);
        return main;
    }
}
