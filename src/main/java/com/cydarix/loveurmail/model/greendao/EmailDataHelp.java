/*
 * Keeps the app's local copy of emails in greenDAO tables: message rows, tombstones of deleted
 * messages, records of loaded messages, a queue of pending deletions and per-sender analysis rows.
 * One lazily created instance holds a DAO for each table, all taken from the shared DBUtils
 * session, and each method queries or writes through them directly. Incoming messages pass
 * addMessageWithList, which skips a message already stored or already tombstoned.
 * deleteEmailWithId and deleteExpiredMessages remove the row, write a tombstone and then queue a
 * wait-delete entry that starts DeleteService. Paged list and search methods return ten rows at a
 * time, newest first, and most of them run setExpiring on each returned row.
 */
package com.cydarix.loveurmail.model.greendao;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.app.service.DeleteService;
import com.cydarix.loveurmail.app.utils.DateTimeUtils;
import com.cydarix.loveurmail.app.utils.VariableUtils;
import com.cydarix.loveurmail.app.utils.db.DBUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Singleton access point for every email-related table read or write in the app; obtain it only
 * through getInstance.
 */
public class EmailDataHelp {

    /**
     * The DAOs are fetched once in the constructor and reused for the life of the singleton, so
     * every method shares the same DBUtils session.
     */
    private EmailContentEntityDao mEmailContentEntityDao;
    private DeletedEmailEntityDao mDeletedEmailEntityDao;
    private LoadedEmailEntityDao mLoadedEmailEntityDao;
    private WaitDeleteEntityDao mWaitDeleteEntityDao;
    private AnalyzeSenderEntityDao mAnalyzeSenderEntityDao;

    private EmailDataHelp() {
        mEmailContentEntityDao = DBUtils.getDaoSession().getEmailContentEntityDao();
        mDeletedEmailEntityDao = DBUtils.getDaoSession().getDeletedEmailEntityDao();
        mLoadedEmailEntityDao = DBUtils.getDaoSession().getLoadedEmailEntityDao();
        mWaitDeleteEntityDao = DBUtils.getDaoSession().getWaitDeleteEntityDao();
        mAnalyzeSenderEntityDao = DBUtils.getDaoSession().getAnalyzeSenderEntityDao();
    }

    /**
     * volatile makes the fully built instance visible to other threads, which the unlocked first
     * null check in getInstance relies on.
     */
    private static volatile EmailDataHelp mEmailDataHelp;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static EmailDataHelp getInstance() {
        if (mEmailDataHelp == null) {
            synchronized (EmailDataHelp.class) {
                if (mEmailDataHelp == null) {
                    mEmailDataHelp = new EmailDataHelp();
                }
            }
        }
        return mEmailDataHelp;
    }

    public void addAnalyzeSenderEntities(List<AnalyzeSenderEntity> analyzeSenderEntities) {
        // Runs in a single transaction; a row whose key already exists is overwritten rather than
        // causing a constraint failure.
        mAnalyzeSenderEntityDao.insertOrReplaceInTx(analyzeSenderEntities);
    }

    public List<AnalyzeSenderEntity> getAnalyzeSenderEntities() {
        return mAnalyzeSenderEntityDao.loadAll();
    }

    /**
     * Returns the largest MDT stored among the analysis rows, or 0 when the table is empty.
     */
    public long getMdt() {
        // The raw condition uses greenDAO's table alias T and a subquery, so only rows whose MDT
        // equals the maximum come back; if several rows tie, they all match and the first one's
        // value is used.
        Query<AnalyzeSenderEntity> query = mAnalyzeSenderEntityDao.queryBuilder()
                .where(new WhereCondition.StringCondition("T.'MDT' = (SELECT max(MDT) FROM  ANALYZE_SENDER_ENTITY)")).build();
        List<AnalyzeSenderEntity> analyzeSenderEntities = query.list();
        return analyzeSenderEntities.size() > 0 ? analyzeSenderEntities.get(0).getMdt() : 0;
    }

    /**
     * Inserts each message that is neither stored yet nor tombstoned for the same email id and
     * receiver, so a message the user deleted is not brought back by a later sync.
     */
    public void addMessageWithList(List<EmailContentEntity> mEmailContentEntities) {
        for (EmailContentEntity emailContentEntity : mEmailContentEntities) {
            QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
            QueryBuilder<DeletedEmailEntity> deletedQb = mDeletedEmailEntityDao.queryBuilder();
            // Email id and receiver together identify a stored message, because the same id may
            // exist under several receiver accounts.
            qb.where(EmailContentEntityDao.Properties.EmailId.eq(emailContentEntity.getEmailId()),
                    EmailContentEntityDao.Properties.ReciverEmail.eq(emailContentEntity.getReciverEmail()));
            // unique() returns null when nothing matches; greenDAO raises an exception if more
            // than one row matches, so this pair must stay unique in the table.
            EmailContentEntity storedEmail = qb.unique();
            deletedQb.where(DeletedEmailEntityDao.Properties.DeleteId.eq(emailContentEntity.getEmailId()),
                    DeletedEmailEntityDao.Properties.DeleteReciver.eq(emailContentEntity.getReciverEmail()));
            DeletedEmailEntity deletedEmail = deletedQb.unique();
            // Both lookups must come back empty. For example, a message with id A for receiver R
            // that has a tombstone (A, R) is skipped even though no row for it is stored.
            if (deletedEmail == null && storedEmail == null) {
                // Each insert runs on its own rather than in one transaction, so a failure partway
                // through leaves the earlier messages already inserted.
                mEmailContentEntityDao.insert(emailContentEntity);
            }
        }
    }

    public void addLoadMessageWithList(List<LoadedEmailEntity> mLoadedEmailEntitys) {
        mLoadedEmailEntityDao.insertInTx(mLoadedEmailEntitys);
    }

    /**
     * Reports whether the message id has been recorded as loaded for this receiver; an empty
     * result gives false.
     */
    public boolean checkLoadedMessageExist(String messageId, String reciver) {
        QueryBuilder<LoadedEmailEntity> qb = mLoadedEmailEntityDao.queryBuilder();
        qb.where(LoadedEmailEntityDao.Properties.EmailId.eq(messageId),
                LoadedEmailEntityDao.Properties.ReciverEmail.eq(reciver));
        List<LoadedEmailEntity> loadedEmailEntities = qb.list();
        return loadedEmailEntities.size() > 0;
    }

    public void insertMessage(EmailContentEntity emailContentEntity) {
        mEmailContentEntityDao.insert(emailContentEntity);
    }

    /**
     * Looks only at rows of type "Discover" from this sender and returns their collection flag, or
     * false when no such row exists.
     */
    public boolean checkDiscoveryEmailCollectionWithId(String emailId, String senderEmail) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.EmailId.eq(emailId),
                EmailContentEntityDao.Properties.SenderEmail.eq(senderEmail),
                EmailContentEntityDao.Properties.EmailType.eq("Discover"));
        EmailContentEntity emailContentEntity = qb.unique();
        return emailContentEntity != null ? emailContentEntity.getCollection() : false;
    }

    /**
     * Sets or clears the collection flag on the message with this id under this receiver. Any
     * exception, including unique() finding more than one row, is caught and ignored, so the
     * method then returns without a change.
     */
    public void collectionEmailWithRegEmail(String emailId, String regEmail, boolean collection) {
        try {
            QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
            qb.where(EmailContentEntityDao.Properties.EmailId.eq(emailId),
                    EmailContentEntityDao.Properties.ReciverEmail.eq(regEmail));
            EmailContentEntity emailContentEntity = qb.unique();
            if (emailContentEntity != null) {
                emailContentEntity.setCollection(collection);
                mEmailContentEntityDao.update(emailContentEntity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Matches by email id alone, across all receivers, and returns the stored content, or null
     * when no row matches.
     */
    public String emailContentWithId(String emailId) {
        String message = null;
        EmailContentEntity emailContentEntity = mEmailContentEntityDao.queryBuilder()
                .where(EmailContentEntityDao.Properties.EmailId.eq(emailId)).unique();
        if (emailContentEntity != null) {
            message = emailContentEntity.getEmailContent();
        }
        return message;
    }

    /**
     * Returns every message from this sender to this receiver, with setExpiring applied to each
     * row before it is returned.
     */
    public List<EmailContentEntity> emailIdListWithReciver(String reciver, String senderEmail) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.ReciverEmail.eq(reciver),
                EmailContentEntityDao.Properties.SenderEmail.eq(senderEmail));
        List<EmailContentEntity> mEmailContentEntity = qb.list();
        setExpiring(mEmailContentEntity);
        return mEmailContentEntity;
    }

    /**
     * Calls setExpiring and then setExpired on each entity in memory only; nothing here writes
     * these changes back to the database.
     */
    private void setExpiring(List<EmailContentEntity> mEmailContentEntities) {
        for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
            mEmailContentEntity.setExpiring();
            mEmailContentEntity.setExpired();
        }
    }

    /**
     * Queues a server-side deletion for each message that has a receiver and starts DeleteService
     * once the entries are saved.
     */
    public void addWaitDeleteMail(List<EmailContentEntity> emailContentEntities) {
        List<WaitDeleteEntity> waitDeleteEntities = new ArrayList<>();
        for (EmailContentEntity emailContentEntity : emailContentEntities) {
            // Messages with a null or empty receiver are dropped, because a queue entry needs the
            // receiver account.
            if (!TextUtils.isEmpty(emailContentEntity.getReciverEmail())) {
                // The null key lets the database assign the primary key when the row is inserted.
                waitDeleteEntities.add(new WaitDeleteEntity(null, emailContentEntity.getReciverEmail(), emailContentEntity.getEmailId(), 0));
            }
        }
        // DeleteService is started only when at least one entry was queued, so an empty or
        // receiver-less list does nothing.
        if (waitDeleteEntities.size()>0) {
            mWaitDeleteEntityDao.insertInTx(waitDeleteEntities);
            Context context = LoveURMailApplication.getInstance();
            context.startService(new Intent(context, DeleteService.class));
        }
    }

    /**
     * Deletes a single message matched by id, receiver and sender. It then writes a tombstone, so
     * addMessageWithList will not insert the message again, and queues a server deletion for it.
     */
    public void deleteEmailWithId(String emailId, String regEmail, String senderEmail) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.EmailId.eq(emailId),
                EmailContentEntityDao.Properties.ReciverEmail.eq(regEmail),
                EmailContentEntityDao.Properties.SenderEmail.eq(senderEmail));
        EmailContentEntity emailContentEntity = qb.unique();
        if (emailContentEntity != null) {
            mEmailContentEntityDao.delete(emailContentEntity);
            DeletedEmailEntity mDeletedEmailEntity = new DeletedEmailEntity();
            mDeletedEmailEntity.setDeleteId(emailContentEntity.getEmailId());
            mDeletedEmailEntity.setDeleteReciver(emailContentEntity.getReciverEmail());
            mDeletedEmailEntityDao.insertInTx(mDeletedEmailEntity);
            // The deleted entity is still in memory, so its id and receiver can still be used to
            // build the wait-delete entry after the row is gone.
            addWaitDeleteMail(VariableUtils.getInstance().getListForEmailContentEntity(emailContentEntity));
        }
    }

    /**
     * Removes every "Discover" message whose collection flag is 0; collected Discover messages are
     * kept. Errors are printed and not rethrown.
     */
    public void deleteNotFavor() {

        try {
            List<EmailContentEntity> emailContentEntities = mEmailContentEntityDao.queryBuilder()
                    .where(EmailContentEntityDao.Properties.Collection.eq(0))
                    .where(EmailContentEntityDao.Properties.EmailType.eq("Discover"))
                    .list();
            mEmailContentEntityDao.deleteInTx(emailContentEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes all of this receiver's non-"Discover" messages in one transaction without writing
     * tombstones, so a later addMessageWithList can store them again.
     */
    public void deleteEmailWithRegEmail(String regEmail) {
        List<EmailContentEntity> mEmailContentEntity = mEmailContentEntityDao.queryBuilder()
                .where(EmailContentEntityDao.Properties.ReciverEmail.eq(regEmail),
                        EmailContentEntityDao.Properties.EmailType.notEq("Discover"))
                .list();
        mEmailContentEntityDao.deleteInTx(mEmailContentEntity);
    }

    /**
     * Clears every loaded-message record for this receiver, so checkLoadedMessageExist reports
     * false for all of them afterwards.
     */
    public void deleteLoadedEmailWithReciver(String reciverEmail) {
        List<LoadedEmailEntity> mEmailContentEntity = mLoadedEmailEntityDao.queryBuilder()
                .where(LoadedEmailEntityDao.Properties.ReciverEmail.eq(reciverEmail))
                .list();
        mLoadedEmailEntityDao.deleteInTx(mEmailContentEntity);
    }

    /**
     * Chained where calls are ANDed, so only the record for this receiver and this message id is
     * removed.
     */
    public void deleteLoadData(String userName, String mailId) {
        List<LoadedEmailEntity> mEmailContentEntity = mLoadedEmailEntityDao.queryBuilder()
                .where(LoadedEmailEntityDao.Properties.ReciverEmail.eq(userName))
                .where(LoadedEmailEntityDao.Properties.EmailId.eq(mailId))
                .list();
        mLoadedEmailEntityDao.deleteInTx(mEmailContentEntity);
    }

    /**
     * Removes every pending wait-delete entry for this user name.
     */
    public void deleteWaitDelete(String userName) {
        List<WaitDeleteEntity> waitDeleteEntities = mWaitDeleteEntityDao.queryBuilder()
                .where(WaitDeleteEntityDao.Properties.UserName.eq(userName))
                .list();
        mWaitDeleteEntityDao.deleteInTx(waitDeleteEntities);
    }

    /**
     * For each listed message, deletes the matching local non-"Discover" row and writes a
     * tombstone for it.
     */
    public void deleteExpiredMessages(List<EmailContentEntity> messageList) {
        for (EmailContentEntity mEmailContentEntity : messageList) {
            EmailContentEntity mEmailContentEntityReadQuery = mEmailContentEntityDao.queryBuilder()
                    .where(EmailContentEntityDao.Properties.ReciverEmail.eq(mEmailContentEntity.getReciverEmail()),
                            EmailContentEntityDao.Properties.EmailType.notEq("Discover"),
                            EmailContentEntityDao.Properties.EmailId.eq(mEmailContentEntity.getEmailId()))
                    .unique();
            if (mEmailContentEntityReadQuery != null) {
                mEmailContentEntityDao.delete(mEmailContentEntityReadQuery);
                DeletedEmailEntity mDeletedEmailEntity = new DeletedEmailEntity();
                mDeletedEmailEntity.setDeleteId(mEmailContentEntityReadQuery.getEmailId());
                mDeletedEmailEntity.setDeleteReciver(mEmailContentEntityReadQuery.getReciverEmail());
                mDeletedEmailEntityDao.insertInTx(mDeletedEmailEntity);
            }
        }
        // The whole input list is queued for deletion here, including messages that had no local
        // row, as long as they carry a receiver.
        addWaitDeleteMail(messageList);
    }

    /**
     * Copies each sender's tag onto all messages from that sender. An empty receiver applies the
     * tag across every receiver; otherwise only that receiver's messages are updated.
     */
    public void updateEmailTagWithSenderList(List<SenderEntity> senderEntityList, String reciverEmail) {
        for (SenderEntity senderEntity : senderEntityList) {
            List<EmailContentEntity> mEmailContentEntity;
            if (TextUtils.isEmpty(reciverEmail)) {
                QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
                qb.where(EmailContentEntityDao.Properties.SenderEmail.eq(senderEntity.getSenderEmail()));
                mEmailContentEntity = qb.list();
                for (EmailContentEntity emailContentEntity : mEmailContentEntity) {
                    emailContentEntity.setEmailTagId(senderEntity.getTag());
                }
                // Each sender's rows are updated in one transaction; an empty result list just
                // updates nothing.
                mEmailContentEntityDao.updateInTx(mEmailContentEntity);
            } else {
                QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
                qb.where(EmailContentEntityDao.Properties.SenderEmail.eq(senderEntity.getSenderEmail()),
                        EmailContentEntityDao.Properties.ReciverEmail.eq(reciverEmail));
                mEmailContentEntity = qb.list();
                for (EmailContentEntity emailContentEntity : mEmailContentEntity) {
                    emailContentEntity.setEmailTagId(senderEntity.getTag());
                }
                mEmailContentEntityDao.updateInTx(mEmailContentEntity);
            }
        }

    }

    public void updatePublicSenderEmailList(String regEmail) {
    }

    /**
     * Each incoming entity's originId is matched against the stored EmailId for this receiver.
     * When a row is found, its id and tag are replaced with the incoming values.
     */
    public void updateOutlookEmail(List<EmailContentEntity> mEmailContentEntities, String regEmail) {
        for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
            QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
            qb.where(EmailContentEntityDao.Properties.EmailId.eq(mEmailContentEntity.getOriginId()),
                    EmailContentEntityDao.Properties.ReciverEmail.eq(regEmail));
            EmailContentEntity emailContentEntity = qb.unique();
            if (emailContentEntity != null) {
                // After this update the row is found under the new id, so a second call with the
                // same origin id no longer matches it.
                emailContentEntity.setEmailId(mEmailContentEntity.getEmailId());
                emailContentEntity.setEmailTagId(mEmailContentEntity.getEmailTagId());
                mEmailContentEntityDao.update(emailContentEntity);
            }
        }
    }

    /**
     * Renames one stored message from originId to emailId for this receiver; nothing changes if no
     * row has originId.
     */
    public void updateOutlookEmailId(String emailId, String originId, String reciver) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.EmailId.eq(originId),
                EmailContentEntityDao.Properties.ReciverEmail.eq(reciver));
        EmailContentEntity emailContentEntity = qb.unique();
        if (emailContentEntity != null) {
            emailContentEntity.setEmailId(emailId);
            mEmailContentEntityDao.update(emailContentEntity);
        }
    }


    /**
     * True when this receiver has at least one message carrying the tag.
     */
    public boolean checkEmailWithTagId(String tagId, String regEmail) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.EmailTagId.eq(tagId),
                EmailContentEntityDao.Properties.ReciverEmail.eq(regEmail));
        List<EmailContentEntity> mEmailContentEntity = qb.list();
        return mEmailContentEntity.size() > 0;
    }

    /**
     * An empty receiver searches every non-"Discover" message with the tag; otherwise it searches
     * only that receiver's messages, of any type.
     */
    public List<EmailContentEntity> emailListWithTagId(String tagId, String receiverEmail, int pageIndex) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        if (TextUtils.isEmpty(receiverEmail)) {
            qb.where(EmailContentEntityDao.Properties.EmailTagId.eq(tagId),
                    EmailContentEntityDao.Properties.EmailType.notEq("Discover"))
                    .orderDesc(EmailContentEntityDao.Properties.EmailDate);
        } else {
            qb.where(EmailContentEntityDao.Properties.EmailTagId.eq(tagId),
                    EmailContentEntityDao.Properties.ReciverEmail.eq(receiverEmail))
                    .orderDesc(EmailContentEntityDao.Properties.EmailDate);
        }
        // Pages are ten rows, newest first. For example, pageIndex 2 gives offset 20 and limit 10,
        // so rows 21 to 30. greenDAO requires a limit whenever an offset is set.
        qb.offset(pageIndex * 10).limit(10);
        List<EmailContentEntity> mEmailContentEntity = qb.list();
        setExpiring(mEmailContentEntity);
        return mEmailContentEntity;
    }

    /**
     * Same paging as the overload above, but filtered by tag only, with no type or receiver
     * condition.
     */
    public List<EmailContentEntity> emailListWithTagId(String tagId, int pageIndex) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.EmailTagId.eq(tagId))
                .orderDesc(EmailContentEntityDao.Properties.EmailDate);
        qb.offset(pageIndex * 10).limit(10);
        List<EmailContentEntity> mEmailContentEntity = qb.list();
        setExpiring(mEmailContentEntity);
        return mEmailContentEntity;
    }

    /**
     * The query builder has no condition, so every message in the table gets this tag.
     */
    public void setEmailListTagId(String tagId) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        List<EmailContentEntity> mEmailContentEntities = qb.list();
        for (EmailContentEntity mEmailContentEntity : mEmailContentEntities) {
            mEmailContentEntity.setEmailTagId(tagId);
        }
        mEmailContentEntityDao.updateInTx(mEmailContentEntities);
    }

    /**
     * Builds one entry per receiver account, holding the account and its count of unread messages.
     */
    public List<EmailReadCollectionEntity> allEmailAccountUnreadCount() {
        // one row per receiver account
        List<EmailContentEntity> mEmailContentEntitys = mEmailContentEntityDao.queryBuilder()
                .where(EmailContentEntityDao.Properties.EmailType.notEq("Discover"),
                        new WhereCondition.StringCondition("T.'_id' IS NOT NULL" + " GROUP BY T.'RECIVER_EMAIL'"))
                .list();
        List<EmailReadCollectionEntity> mEmailReadCollectionEntities = new ArrayList<EmailReadCollectionEntity>();
        for (EmailContentEntity mEmailContentEntity : mEmailContentEntitys) {
            if (!mEmailContentEntity.getEmailType().equals("Discover")) {
                EmailReadCollectionEntity mEmailReadCollectionEntity = new EmailReadCollectionEntity();
                mEmailReadCollectionEntity.setAccounts(mEmailContentEntity.getReciverEmail());
                // Counts the receiver's unread rows that have a tag other than the fixed excluded
                // tag id; the count comes from loading the full list and taking its size.
                List<EmailContentEntity> mEmailContentEntityRead = mEmailContentEntityDao.queryBuilder()
                        .where(EmailContentEntityDao.Properties.ReciverEmail.eq(mEmailContentEntity.getReciverEmail()),
                                EmailContentEntityDao.Properties.Read.eq(0),
                                EmailContentEntityDao.Properties.EmailTagId.isNotNull(),
                                EmailContentEntityDao.Properties.EmailTagId.notEq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"))
                        .list();
                mEmailReadCollectionEntity.setUnRead(mEmailContentEntityRead.size());
                mEmailReadCollectionEntities.add(mEmailReadCollectionEntity);
            }

        }
        return mEmailReadCollectionEntities;
    }

    /**
     * Counts unread non-"Discover" messages across all receivers that carry a tag other than the
     * excluded tag id, using the same tag rule as the per-account count.
     */
    public int allUnreadCount() {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.Read.eq(0),
                EmailContentEntityDao.Properties.EmailType.notEq("Discover"),
                EmailContentEntityDao.Properties.EmailTagId.isNotNull(),
                EmailContentEntityDao.Properties.EmailTagId.notEq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"));
        List<EmailContentEntity> mEmailContentEntity = qb.list();
        return mEmailContentEntity.size();
    }

    /**
     * greenDAO stores the boolean as 1, so this counts collected messages of every type and
     * receiver.
     */
    public int allCollectionCount() {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        qb.where(EmailContentEntityDao.Properties.Collection.eq(true));
        List<EmailContentEntity> mEmailContentEntity = qb.list();
        return mEmailContentEntity.size();
    }

    /**
     * Pages collected messages ten at a time, newest first, optionally for one receiver. Unlike
     * the other list methods, it does not run setExpiring on the rows.
     */
    public List<EmailContentEntity> collectionEmailListWithReciver(String receiverEmail, int pageIndex) {
        QueryBuilder<EmailContentEntity> qb = mEmailContentEntityDao.queryBuilder();
        if (TextUtils.isEmpty(receiverEmail)) {
            qb.where(EmailContentEntityDao.Properties.Collection.eq(true)).orderDesc(EmailContentEntityDao.Properties.EmailDate);
        } else {
            qb.where(EmailContentEntityDao.Properties.Collection.eq(true),
                    EmailContentEntityDao.Properties.ReciverEmail.eq(receiverEmail)).orderDesc(EmailContentEntityDao.Properties.EmailDate);
        }
        qb.offset(pageIndex * 10).limit(10);
        return qb.list();
    }

    /**
     * Stores read as 1 and unread as 0 on the matching message; nothing is written when no row
     * matches.
     */
    public void updateEmailIsRead(boolean isRead, String messageId, String reciver) {
        EmailContentEntity mEmailContentEntityRead = mEmailContentEntityDao.queryBuilder()
                .where(EmailContentEntityDao.Properties.ReciverEmail.eq(reciver),
                        EmailContentEntityDao.Properties.EmailId.eq(messageId))
                .unique();
        if (mEmailContentEntityRead != null) {
            if (isRead) {
                mEmailContentEntityRead.setRead(1);
            } else {
                mEmailContentEntityRead.setRead(0);
            }
            mEmailContentEntityDao.update(mEmailContentEntityRead);
        }
    }

    /**
     * Combines optional filters, and each where call is ANDed. The filters are tag, a status
     * chosen by mailSearchType, a keyword and the receiver. Unknown search types add no status
     * filter.
     */
    public List<EmailContentEntity> searchEmailWithTagId(String tagId, String regEmail, String keyword, int pageIndex, int mailSearchType) {
        QueryBuilder qb = mEmailContentEntityDao.queryBuilder();
        if (!TextUtils.isEmpty(tagId)) {
            qb.where(EmailContentEntityDao.Properties.EmailTagId.eq(tagId));
        }
        switch (mailSearchType) {
            case 1:
                qb.where(EmailContentEntityDao.Properties.Read.eq(0));
                qb.where(EmailContentEntityDao.Properties.EmailType.notEq("Discover"));
                break;
            case 2:
                qb.where(EmailContentEntityDao.Properties.EmailType.notEq("Discover"));
                // Valid date from the value getTodayZero returns up to three days from now;
                // 1000L*60*60*24*3 is 259,200,000 ms. The long literal keeps the product from
                // overflowing int arithmetic.
                qb.where(EmailContentEntityDao.Properties.VaildDate.between(DateTimeUtils.getInstance().getTodayZero(),
                        System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 3)));
                break;
            case 3:
                qb.where(EmailContentEntityDao.Properties.EmailType.notEq("Discover"));
                // between is inclusive, so the notEq drops rows exactly at getTodayZero. The lower
                // bound of 1 leaves out rows whose valid date is 0.
                qb.where(EmailContentEntityDao.Properties.VaildDate.between(1, DateTimeUtils.getInstance().getTodayZero()), EmailContentEntityDao.Properties.VaildDate.notEq(DateTimeUtils.getInstance().getTodayZero()));
                break;
            case 4:
                qb.where(EmailContentEntityDao.Properties.Collection.eq(true));
                break;
            case 5:
                qb.where(EmailContentEntityDao.Properties.EmailType.eq("Discover"));
                break;
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword matches as a substring of the content, sender name or subject; any one
            // match is enough.
            qb.where(qb.or(EmailContentEntityDao.Properties.EmailContent.like("%" + keyword + "%"),
                    EmailContentEntityDao.Properties.SenderName.like("%" + keyword + "%"),
                    EmailContentEntityDao.Properties.Subject.like("%" + keyword + "%")));
        }
        if (!TextUtils.isEmpty(regEmail)) {
            qb.where(EmailContentEntityDao.Properties.ReciverEmail.eq(regEmail));
        }
        qb.orderDesc(EmailContentEntityDao.Properties.EmailDate);
        qb.offset(pageIndex * 10).limit(10);
        List<EmailContentEntity> mEmailContentEntity = qb.list();
        setExpiring(mEmailContentEntity);
        return mEmailContentEntity;
    }

    /**
     * Filters an in-memory list rather than the database, and only for search type 5; any other
     * type, an empty keyword, or a null or empty list gives an empty result.
     */
    public List<EmailContentEntity> searchEmailWithTagId(String keyword, int mailSearchType, List<EmailContentEntity> originalData) {
        List<EmailContentEntity> mEmailContentEntities = new ArrayList<>();
        switch (mailSearchType) {
            case 5:
                if (!TextUtils.isEmpty(keyword) && originalData != null && originalData.size() != 0) {
                    keyword = keyword.toLowerCase();
                    for (EmailContentEntity emailContentEntity : originalData) {
                        // Case-insensitive substring test on snippet, then sender name, then
                        // subject; the else-if chain adds each entity at most once.
                        if (emailContentEntity.getSnippet().toLowerCase().contains(keyword)) {
                            mEmailContentEntities.add(emailContentEntity);
                        } else if (emailContentEntity.getSenderName().toLowerCase().contains(keyword)) {
                            mEmailContentEntities.add(emailContentEntity);
                        } else if (emailContentEntity.getSubject().toLowerCase().contains(keyword)) {
                            mEmailContentEntities.add(emailContentEntity);
                        }
                    }
                }
                break;
        }
        return mEmailContentEntities;
    }
}
