/*
 * Runs SenderDataHelp, the per-account sender store. sender() builds entities whose key is
 * account/address, so the same address under two accounts makes two rows. A sender added with
 * confirmation 0 counts as a new subscription. The tests expect updateSenderInfo to confirm
 * senders and move them to a new tag, for one account or, when the account is empty, for every
 * account that holds the address. Each test uses its own account names because the store is shared
 * across tests.
 */
package com.cydarix.loveurmail.model.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Senders per account: new subscriptions, confirmed senders by tag, regrouping by tag name. */
@RunWith(RobolectricTestRunner.class)
public class SenderDataHelpTest {

    static SenderEntity sender(String email, String reg, String tag, String tagName, int isConfirm) {
        // The key reg + "/" + email gives one row per account and address; the int before
        // isConfirm is always 1 here.
        return new SenderEntity(reg + "/" + email, email, "Name " + email, reg, tag, tagName, 1, isConfirm);
    }

    @Test
    public void keepsNewSubscriptionsApartUntilConfirmed() {
        String me = "senders@yahoo.com";
        SenderDataHelp help = SenderDataHelp.getInstance();
        help.addSenderWithList(Arrays.asList(sender("a@x.com", me, "t1", "Shop", 0), sender("b@x.com", me, "t1", "Shop", 0)));
        help.addSenderWithList(Arrays.asList(sender("a@x.com", me, "t2", "Other", 1)));
        assertEquals(2, help.newSubscriptionSenderListWithRegEmail(me).size());

        help.updateSenderInfo(Arrays.asList(sender("a@x.com", me, "t2", "Travel", 1)), me);
        assertEquals(1, help.newSubscriptionSenderCountWithRegEmail(me).size());
        List<SenderEntity> travel = help.senderListWithRegEmail(me, "t2");
        assertEquals(1, travel.size());
        assertEquals("a@x.com", travel.get(0).getSenderEmail());
        assertEquals(0, help.senderListWithRegEmail(me, "t1").size());

        help.deleteSenderWithRegEmail(me);
        assertEquals(0, help.newSubscriptionSenderListWithRegEmail(me).size());
    }

    @Test
    public void movesASenderOfSeveralAccountsInAllAccounts() {
        String me = "all1@yahoo.com";
        String other = "all2@aol.com";
        SenderDataHelp help = SenderDataHelp.getInstance();
        help.addSenderWithList(Arrays.asList(sender("both@x.com", me, "t1", "Shop", 0), sender("both@x.com", other, "t1", "Shop", 0)));
        help.updateSenderInfo(Arrays.asList(sender("both@x.com", me, "t2", "Travel", 1)), "");

        assertEquals(1, help.senderListWithRegEmail(me, "t2").size());
        assertEquals(1, help.senderListWithRegEmail(other, "t2").size());
        assertEquals(0, help.newSubscriptionSenderCountWithRegEmail(other).size());
    }

    @Test
    public void countsSubscriptionManagementSendersOfTheAccountOnly() {
        String me = "manage1@yahoo.com";
        String other = "manage2@aol.com";
        SenderDataHelp help = SenderDataHelp.getInstance();
        // Both senders are confirmed, but only the one registered to me may appear in me's
        // subscription management list.
        help.addSenderWithList(Arrays.asList(sender("mine@x.com", me, "t1", "Shop", 1), sender("theirs@x.com", other, "t1", "Shop", 1)));

        List<String> senders = new ArrayList<>();
        for (SenderEntity s : help.subscriptionManagerSenderCountWithRegEmail(me)) {
            senders.add(s.getSenderEmail());
        }
        assertTrue(senders.contains("mine@x.com"));
        assertFalse(senders.contains("theirs@x.com"));
    }

    @Test
    public void groupsConfirmedSubscriptionsByTagNameLeavingOutSystemTags() {
        String me = "groups@aol.com";
        SenderDataHelp help = SenderDataHelp.getInstance();
        help.addSenderWithList(Arrays.asList(sender("n1@x.com", me, "t1", "News", 1), sender("n2@x.com", me, "t1", "News", 1),
                sender("s1@x.com", me, "t2", "Shop", 1), sender("u@x.com", me, "e7ab8fb7-812f-11e6-9e3b-00163e000b62", "Unsubscribe", 1),
                sender("p@x.com", me, "t3", "Pending", 0)));

        List<ListSenderEntity> groups = help.subscribeSenderListWithRegEmail(me);
        List<String> names = new ArrayList<>();
        for (ListSenderEntity g : groups) {
            names.add(g.getTagName() + ":" + g.getSenderEntities().size());
        }
        assertEquals(Arrays.asList("News:2", "Shop:1"), names);
    }
}
