/*
 * Checks several app utilities under Robolectric: DateTimeUtils' day labels, today's midnight and
 * date comparisons, the AES256Utils encrypt and decrypt round trip, WidgetUtils' notification and
 * SystemUtils' network check. The date tests depend on the wall clock, so each one compares
 * against a value computed from the same instant it passes in. The time-zone test changes the JVM
 * default zone and puts the old one back in finally, so later tests see the zone they started
 * with.
 */
package com.cydarix.loveurmail.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydarix.loveurmail.LoveURMailApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Date labels shown on mails, and the AES round trip of stored secrets. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    @Test
    public void labelsYesterdayAndOlderDays() throws Exception {
        DateTimeUtils utils = DateTimeUtils.getInstance();
        // One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        assertEquals("Yesterday", utils.getDayTime(System.currentTimeMillis() - day));
        // A date far in the past is expected to get a month/day/year label instead of "Yesterday"
        // or a time: 2017-06-01, parsed with yyyy-MM-dd, should read 06/01/2017.
        long old = utils.getDate2Timestamp("yyyy-MM-dd", "2017-06-01");
        assertEquals("06/01/2017", utils.getDayTime(old));
        assertTrue(utils.compareTo("yyyy-MM-dd", "2017-06-01", "2017-06-01"));
        // The two dates are exactly one day apart and the limit is that same day; for this
        // boundary case the call is expected to return false.
        assertFalse(utils.compareDateDifference("yyyy-MM-dd", "2017-06-01", "2017-06-02", day));
    }

    @Test
    public void encryptsAndDecryptsWithTheKey() throws Exception {
        AES256Utils aes = AES256Utils.getInstance();
        String secret = aes.encrypt(AES256Utils.SP_UUID, "p4ssw0rd");
        // The ciphertext must not contain the plain word, and decrypting it must return the word;
        // an empty input decrypts to an empty string instead of throwing.
        assertFalse(secret.contains("p4ssw0rd"));
        assertEquals("p4ssw0rd", aes.decrypt(AES256Utils.SP_UUID, secret));
        assertEquals("", aes.decrypt(AES256Utils.SP_UUID, ""));
    }

    @Test
    public void labelsTodayWithItsTime() throws Exception {
        long now = System.currentTimeMillis();
        // A mail from today is labelled with its full date and 12-hour time with an AM/PM marker
        // in the default locale; both sides format the same instant, so a change of second cannot
        // split them.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault()).format(now),
                DateTimeUtils.getInstance().getDayTime(now));
    }

    @Test
    public void todayStartsAtMidnightInTheDevicesTimeZone() {
        TimeZone before = TimeZone.getDefault();
        try {
            // a zone where it is now between 1 and 2 in the morning
            int hours = 1 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // %+03d prints a signed two-digit hour, such as +12 or -04, so the zone ID parses.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", hours < -11 ? hours + 24 : hours)));
            // The expected midnight is built in the new default zone; one hour after midnight, a
            // midnight taken in any other zone would differ.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            assertEquals(midnight.getTimeInMillis(), DateTimeUtils.getInstance().getTodayZero());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void encryptsTheSameWordDifferentlyEachTime() throws Exception {
        AES256Utils aes = AES256Utils.getInstance();
        String first = aes.encrypt(AES256Utils.SP_UUID, "p4ssw0rd");
        String second = aes.encrypt(AES256Utils.SP_UUID, "p4ssw0rd");
        // Two encryptions of the same word must differ, so the output varies from call to call;
        // both must still decrypt to the word.
        assertNotEquals(first, second);
        assertEquals("p4ssw0rd", aes.decrypt(AES256Utils.SP_UUID, first));
        assertEquals("p4ssw0rd", aes.decrypt(AES256Utils.SP_UUID, second));
    }

    @Test
    public void showsANotificationOnItsChannelThatOpensItsIntent() {
        NotificationManager manager = (NotificationManager) LoveURMailApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 7 is the notification id that is looked up below; the shadow NotificationManager keeps
        // what was posted, so its channel and content intent can be checked.
        WidgetUtils.getInstance().showNotification(7, "New mail", "From Carol", "1", "New mail", 1,
                new Intent(Intent.ACTION_VIEW));
        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull(notification);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The content PendingIntent must have been created immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }

    @Test
    public void aNetworkTypeCountsOnlyWhenConnected() {
        ConnectivityManager cm = (ConnectivityManager) LoveURMailApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes Robolectric's default networks, so only the two added below count: a known but
        // disconnected Wi-Fi network and a connected mobile network.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(SystemUtils.getInstance().getNetworkState(ConnectivityManager.TYPE_WIFI));
        assertTrue(SystemUtils.getInstance().getNetworkState(ConnectivityManager.TYPE_MOBILE));
        // The check without a type is expected to be true here, where the mobile network is the
        // only connected one.
        assertTrue(SystemUtils.getInstance().getNetworkState());
    }
}
