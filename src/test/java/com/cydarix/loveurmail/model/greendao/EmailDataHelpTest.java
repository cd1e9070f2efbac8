/*
 * Runs EmailDataHelp, the mail store singleton, against the greenDAO tables in Robolectric's
 * database. The store lasts across tests, so each test writes under its own receiver address and
 * reads back only that account's rows. mail() fills the entity's positional constructor, ids()
 * turns results into mail ids so that order is checked too, and unread() picks an account out of
 * the per-account unread summary. The cases cover duplicate inserts, deletion with a queued
 * delete, paged favourites, unread counts, search filters, moving mails to a new tag and Outlook
 * id changes.
 */
package com.cydarix.loveurmail.model.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydarix.loveurmail.app.utils.db.DBUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mail store: EmailDataHelp over the greenDAO tables (each test uses its own account names). */
@RunWith(RobolectricTestRunner.class)
public class EmailDataHelpTest {

    /**
     * A tag id whose mails the unread count is expected to leave out; it is only compared as a
     * string.
     */
    private static final String UNSUBSCRIBE = "e7ab8fb7-812f-11e6-9e3b-00163e000b62";

    /**
     * Subject, snippet and body are derived from the mail id and the display name from the sender,
     * so a stored mail can be recognised by its id alone; tag, receiver, sender and date come from
     * the arguments.
     */
    static EmailContentEntity mail(String id, String reciver, String sender, String tag, long date) {
        return new EmailContentEntity(null, id, tag, null, "Subject " + id, "snippet " + id, sender,
                "<p>body " + id + "</p>", "Name " + sender, "Gmail", reciver, null, date, 0, false, 0);
    }

    @Test
    public void storesEachMailOnceAndNeverBringsBackADeletedOne() {
        String me = "store@yahoo.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        help.addMessageWithList(Arrays.asList(mail("1", me, "a@x.com", "t", 1), mail("2", me, "a@x.com", "t", 2)));
        // Adding mail 1 again for the same receiver must not create a second row, so the count
        // stays at 2.
        help.addMessageWithList(Arrays.asList(mail("1", me, "a@x.com", "t", 1)));
        assertEquals(2, help.emailIdListWithReciver(me, "a@x.com").size());

        // Deleting removes the local row and queues the mail id in WaitDeleteEntity for this user,
        // which the query below reads back.
        help.deleteEmailWithId("1", me, "a@x.com");
        assertEquals(1, help.emailIdListWithReciver(me, "a@x.com").size());
        List<WaitDeleteEntity> queued = DBUtils.getDaoSession().getWaitDeleteEntityDao().queryBuilder()
                .where(WaitDeleteEntityDao.Properties.UserName.eq(me)).list();
        assertEquals(1, queued.size());
        assertEquals("1", queued.get(0).getMailId());

        // A later sync that brings mail 1 back must not restore it; the count stays at 1.
        help.addMessageWithList(Arrays.asList(mail("1", me, "a@x.com", "t", 1)));
        assertEquals(1, help.emailIdListWithReciver(me, "a@x.com").size());
    }

    @Test
    public void collectsAndPagesFavouritesNewestFirst() {
        String me = "fav@aol.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        List<EmailContentEntity> mails = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            mails.add(mail("f" + i, me, "b@x.com", "t", 1000 + i));
        }
        help.addMessageWithList(mails);
        // Favourites from other tests' accounts share the table, so only the difference from this
        // starting count is checked.
        int before = help.allCollectionCount();
        for (int i = 0; i < 12; i++) {
            help.collectionEmailWithRegEmail("f" + i, me, true);
        }
        // Removing the favourite mark from f0 leaves 11 favourites, f1 to f11.
        help.collectionEmailWithRegEmail("f0", me, false);
        assertEquals(before + 11, help.allCollectionCount());

        // Pages hold 10 mails, newest date first: page 0 runs from f11 down to f2 (dates 1011 to
        // 1002), and page 1 holds only f1, because f0 is no longer a favourite.
        List<EmailContentEntity> page0 = help.collectionEmailListWithReciver(me, 0);
        List<EmailContentEntity> page1 = help.collectionEmailListWithReciver(me, 1);
        assertEquals(10, page0.size());
        assertEquals("f11", page0.get(0).getEmailId());
        assertEquals(1, page1.size());
        assertEquals("f1", page1.get(0).getEmailId());
    }

    @Test
    public void countsUnreadPerAccountLeavingOutUnsubscribedAndUntagged() {
        String me = "unread@me.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        // u2 is marked read below, u3 carries the UNSUBSCRIBE tag and u4 has no tag, so only u1 is
        // unread and counted: the expected count is 1.
        help.addMessageWithList(Arrays.asList(mail("u1", me, "c@x.com", "t", 1), mail("u2", me, "c@x.com", "t", 2),
                mail("u3", me, "c@x.com", UNSUBSCRIBE, 3), mail("u4", me, "c@x.com", null, 4)));
        help.updateEmailIsRead(true, "u2", me);

        assertEquals(1, unread(help, me));
    }

    @Test
    public void searchesByKeywordAndFilter() {
        String me = "search@yahoo.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        EmailContentEntity invoice = mail("s1", me, "shop@x.com", "t", 1);
        invoice.setSubject("Your invoice");
        EmailContentEntity expired = mail("s2", me, "shop@x.com", "t", 2);
        // A validity date of 1000 ms after the epoch makes s2 expired; s3 stays valid for one more
        // hour, so it is expiring.
        expired.setVaildDate(1000L);
        EmailContentEntity expiring = mail("s3", me, "shop@x.com", "t", 3);
        expiring.setVaildDate(System.currentTimeMillis() + 3600_000L);
        help.addMessageWithList(Arrays.asList(invoice, expired, expiring));
        help.updateEmailIsRead(true, "s3", me);
        help.collectionEmailWithRegEmail("s2", me, true);

        // With filter 0 and the keyword "invoice", only s1 matches, because its subject contains
        // the word.
        List<EmailContentEntity> byWord = help.searchEmailWithTagId(null, me, "invoice", 0, 0);
        assertEquals(1, byWord.size());
        assertEquals("s1", byWord.get(0).getEmailId());
        // Filter 1 is expected to give s2 then s1, newest first, leaving out s3, which is read;
        // filter 2 gives the expiring s3, filter 3 the expired s2 and filter 4 the favourite s2.
        assertEquals(Arrays.asList("s2", "s1"), ids(help.searchEmailWithTagId(null, me, null, 0, 1)));
        assertEquals(Arrays.asList("s3"), ids(help.searchEmailWithTagId(null, me, null, 0, 2)));
        List<EmailContentEntity> old = help.searchEmailWithTagId(null, me, null, 0, 3);
        assertEquals(Arrays.asList("s2"), ids(old));
        assertTrue(old.get(0).isExpired());
        assertFalse(old.get(0).isExpiring());
        assertEquals(Arrays.asList("s2"), ids(help.searchEmailWithTagId(null, me, null, 0, 4)));
    }

    @Test
    public void movesMailsToTheSendersNewTag() {
        String me = "tag@yahoo.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        help.addMessageWithList(Arrays.asList(mail("m1", me, "news@x.com", "old", 1), mail("m2", me, "news@x.com", "old", 2)));
        SenderEntity sender = new SenderEntity(null, "news@x.com", "News", me, "new-tag", "News", 1, 1);
        help.updateEmailTagWithSenderList(Arrays.asList(sender), me);

        assertFalse(help.checkEmailWithTagId("old", me));
        // Newest first: m2 (date 2) comes before m1 (date 1).
        assertEquals(Arrays.asList("m2", "m1"), ids(help.emailListWithTagId("new-tag", me, 0)));
    }

    @Test
    public void countsUnreadForAnAccountThatAlsoHoldsADiscoverMail() {
        String me = "unread-discover@me.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        EmailContentEntity discover = mail("d1", me, "d@x.com", "t", 2);
        // A Discover mail that is already read shares the account with d0; the expected count of 1
        // is d0 alone, and the account must still appear in the summary.
        discover.setEmailType("Discover");
        discover.setRead(1);
        help.addMessageWithList(Arrays.asList(discover, mail("d0", me, "d@x.com", "t", 1)));

        assertEquals(1, unread(help, me));
    }

    @Test
    public void givesAMovedOutlookMailItsNewIdAndTagInItsOwnAccount() {
        String me = "moved@outlook.com";
        String other = "moved-other@outlook.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        // The same mail id o1 is stored for two accounts; the update below must change only this
        // account's row.
        help.addMessageWithList(Arrays.asList(mail("o1", me, "e@x.com", "t", 1), mail("o1", other, "e@x.com", "t", 1)));
        EmailContentEntity moved = mail("n1", me, "e@x.com", "t2", 1);
        // The origin id names the stored mail, and the entity carries the new id n1 and tag t2
        // that the mail has now.
        moved.setOriginId("o1");
        help.updateOutlookEmail(Arrays.asList(moved), me);

        assertEquals(Arrays.asList("n1"), ids(help.emailListWithTagId("t2", me, 0)));
        assertEquals(Arrays.asList("o1"), ids(help.emailIdListWithReciver(other, "e@x.com")));
    }

    @Test
    public void leavesMailsThatAreNotStoredAlone() {
        String me = "missing@outlook.com";
        EmailDataHelp help = EmailDataHelp.getInstance();
        help.addMessageWithList(Arrays.asList(mail("k1", me, "g@x.com", "t", 1)));
        EmailContentEntity moved = mail("n2", me, "g@x.com", "t2", 1);
        // "gone" matches no stored mail, so none of the three updates below may touch k1, which
        // stays unread with read = 0.
        moved.setOriginId("gone");
        help.updateOutlookEmail(Arrays.asList(moved), me);
        help.updateOutlookEmailId("n3", "gone", me);
        help.updateEmailIsRead(true, "gone", me);

        List<EmailContentEntity> kept = help.emailIdListWithReciver(me, "g@x.com");
        assertEquals(Arrays.asList("k1"), ids(kept));
        assertEquals(0, kept.get(0).getRead());
    }

    /**
     * Mail ids in list order, so a comparison with a list also checks the order.
     */
    static List<String> ids(List<EmailContentEntity> mails) {
        List<String> ids = new ArrayList<>();
        for (EmailContentEntity m : mails) {
            ids.add(m.getEmailId());
        }
        return ids;
    }

    /** The unread count that the summary gives this account, or -1 when it leaves the account out. */
    static int unread(EmailDataHelp help, String me) {
        for (EmailReadCollectionEntity row : help.allEmailAccountUnreadCount()) {
            // Rows are matched on the account string; if no row matches, the -1 below cannot equal
            // a real count.
            if (me.equals(row.getAccounts())) {
                return row.getUnRead();
            }
        }
        return -1;
    }
}
