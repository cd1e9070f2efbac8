/*
 * Checks that SettingsActivity's inbox-app choice survives a restart and decides which app Main's
 * private-mail row opens, and that clearing the cache deletes cached files. It also checks that
 * ImageTextView scales a title size given by the layout. The first test installs two mail apps
 * through the shadow package manager, picks one in Settings, opens Settings again, clears a cache
 * file and then launches Main to follow the private-mail row. image reads which resource an
 * ImageView's drawable was built from, which is how the selected and unselected marks are told
 * apart.
 */
package com.cydarix.loveurmail.ui.mainpage.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.AccountManage;
import com.cydarix.loveurmail.model.entity.MailAccountBean;
import com.cydarix.loveurmail.tools.LaunchScreen;
import com.cydarix.loveurmail.ui.mainpage.main.MainActivity;
import com.cydarix.loveurmail.ui.widget.ImageTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 16: Settings keeps the inbox app that opens private mail (Main opens it) and clears the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theChosenInboxAppIsKeptAndOpensPrivateMailAndTheCacheClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installMailApp(app, "com.google.android.gm");
        installMailApp(app, "com.android.email");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Before any choice, the manufacture-app row holds the mark.
        assertEquals(R.mipmap.ic_select, image(settings, R.id.iv_manufacture_app_select));
        // The select-inbox item toggles the list of choices: this first tap shows it, and the
        // later tap hides it.
        settings.findViewById(R.id.ti_select_inbox).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_select_inbox).getVisibility());
        // Picking the Gmail-app row moves the mark from the manufacture-app row to it.
        settings.findViewById(R.id.rl_gmail_app).performClick();
        assertEquals(R.mipmap.ic_select, image(settings, R.id.iv_gmail_app_select));
        assertEquals(R.mipmap.ic_unselect, image(settings, R.id.iv_manufacture_app_select));
        settings.findViewById(R.id.ti_select_inbox).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.ll_select_inbox).getVisibility());

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get(); // a restart
        // A new instance shows the same mark, so the choice is stored outside the activity.
        assertEquals(R.mipmap.ic_select, image(again, R.id.iv_gmail_app_select));
        assertEquals(R.mipmap.ic_unselect, image(again, R.id.iv_manufacture_app_select));
        // The file sits in a subdirectory of the cache dir, so clearing must remove nested files
        // as well, then toast Success.
        File cached = new File(again.getCacheDir(), "images/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        again.findViewById(R.id.ti_clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("Success", LaunchScreen.toastText());

        MailAccountBean account = new MailAccountBean(AccountManage.MAIL_ACCOUNT_TYPE_YAHOO);
        account.setUsername("settings@yahoo.com");
        account.setPassword("x");
        AccountManage.getInstance().addAccount(account);
        AccountManage.getInstance().setCurrentAccount("settings@yahoo.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the launches recorded so far, so the next started activity is the one the
        // private-mail tap starts.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.rl_private_email).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again (a static switch other tests share)
        // The private-mail row must open the package chosen in Settings.
        assertEquals("com.google.android.gm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aTitleSizeTheLayoutGivesIsThatSizeScaledToTheScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Builds the row from an attribute set, so the title size arrives through itv_title_size
        // the way a layout would give it.
        ImageTextView row = new ImageTextView(settings, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itv_title, "Help").addAttribute(R.attr.itv_title_size, "16sp").build());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, settings.getResources().getDisplayMetrics());
        assertEquals(AutoUtils.getPercentHeightSizeBigger((int) px), ((TextView) row.findViewById(R.id.tv_tti_title)).getTextSize(), 0.01);
    }

    static int image(SettingsActivity activity, int id) {
        // Returns the resource id the drawable was created from, such as R.mipmap.ic_select or
        // R.mipmap.ic_unselect.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void installMailApp(Application app, String pkg) {
        // Declares an activity named pkg plus ".Main" inside that package.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // The filter pairs MAIN with the APP_EMAIL and LAUNCHER categories, so queries for
        // launchable mail apps find this component.
        filter.addCategory(Intent.CATEGORY_APP_EMAIL);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // addActivityIfNotPresent keeps a repeated call for the same package from adding the
        // activity twice.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
