package com.cydarix.loveurmail.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Date labels shown on mails, and the AES round trip of stored secrets. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    @Test
    public void labelsYesterdayAndOlderDays() throws Exception {
        DateTimeUtils utils = DateTimeUtils.getInstance();
        long day = 24L * 3600 * 1000;
        assertEquals("Yesterday", utils.getDayTime(System.currentTimeMillis() - day));
        long old = utils.getDate2Timestamp("yyyy-MM-dd", "2017-06-01");
        assertEquals("06/01/2017", utils.getDayTime(old));
        assertTrue(utils.compareTo("yyyy-MM-dd", "2017-06-01", "2017-06-01"));
        assertFalse(utils.compareDateDifference("yyyy-MM-dd", "2017-06-01", "2017-06-02", day));
    }

    @Test
    public void encryptsAndDecryptsWithTheKey() throws Exception {
        AES256Utils aes = AES256Utils.getInstance();
        String secret = aes.encrypt(AES256Utils.SP_UUID, "p4ssw0rd");
        assertFalse(secret.contains("p4ssw0rd"));
        assertEquals("p4ssw0rd", aes.decrypt(AES256Utils.SP_UUID, secret));
        assertEquals("", aes.decrypt(AES256Utils.SP_UUID, ""));
    }
}
