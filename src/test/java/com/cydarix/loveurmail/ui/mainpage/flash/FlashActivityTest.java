/*
 * Runs FlashActivity through its location dialog and permission request with no real user.
 * runSplash idles the main looper, clicks a dialog button by its label, grants every requested
 * permission and moves the clock forward. The two tests differ in whether an account exists and
 * which answer is given; they check the permissions asked for and the next screen started.
 */
package com.cydarix.loveurmail.ui.mainpage.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mainpage.main.MainActivity;
import com.cydarix.loveurmail.ui.mainpage.selectmailbox.SelectMailboxActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the splash asks about location, asks for the permissions, then opens Select mailbox or Main. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    /** Answers the location dialog, grants what is asked, and returns the permissions that were asked. */
    static List<String> runSplash(FlashActivity activity, String answer) {
        // Idles first so the dialog posted during setup is on screen before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LaunchScreen.byText(dialog.getWindow().getDecorView(), answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records the last permission request; this call is expected to find one.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Calls the callback directly with every permission granted, since Robolectric does not
        // answer the request itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Runs work due within 3 s, so navigation delayed after the grant has happened before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Arrays.asList(request.requestedPermissions);
    }

    @Test
    public void withoutAnAccountEndsOnSelectMailbox() {
        // With no stored account, the splash must end on Select mailbox.
        LaunchScreen.noAccounts();
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
        List<String> asked = runSplash(activity, "Allow");
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(SelectMailboxActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAnAccountEndsOnMainAndDontAllowLeavesLocationOut() {
        // Only the username is set; this test just needs an account to exist.
        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername("splash@yahoo.com");
        AccountManage.getInstance().addAccount(account);
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
        List<String> asked = runSplash(activity, "Don't Allow");
        assertFalse(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Removes the account so it does not stay in the AccountManage singleton for later tests.
        AccountManage.getInstance().deleteAccount("splash@yahoo.com");
    }
}
