/*
 * Reads and writes sender rows through one shared SenderEntityDao, which is taken from DBUtils'
 * DaoSession on the first getInstance call. The methods store sender lists while skipping
 * sender/account pairs that are already stored, update tag and confirmation fields, select
 * unconfirmed (IsConfirm 0) or confirmed (IsConfirm 1) senders, optionally narrowed to one
 * registered account, group confirmed senders by tag name, and delete an account's rows. Most
 * methods treat a null or empty account string as all accounts. Every method uses the static DAO,
 * so getInstance must have run first.
 */
package com.cydarix.loveurmail.model.greendao;

import android.text.TextUtils;

import com.cydarix.loveurmail.app.utils.db.DBUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/*
    同步和添加sender的业务逻辑
 */

@SuppressWarnings("ALL")
public class SenderDataHelp {
    /**
     * Lazily created singleton; both statics are set together under the class lock.
     */
    private static SenderDataHelp mSenderDataHelp;
    private static SenderEntityDao mSenderEntityDao;

    public synchronized static SenderDataHelp getInstance() {
        if (mSenderDataHelp == null) {
            mSenderDataHelp = new SenderDataHelp();
            // The DAO is fetched only once, so DBUtils.getDaoSession must be ready on the first
            // call, and later session changes are not picked up.
            mSenderEntityDao = DBUtils.getDaoSession().getSenderEntityDao();
        }
        return mSenderDataHelp;
    }
/*
    1.存储网络请求的sender
    2.防重复插入
    3.存储到db中
 */

    public void addSenderWithList(List<SenderEntity> mSenderEntities) {
        List<SenderEntity> mSenderEntityList = new ArrayList<>();
        for (SenderEntity mSenderEntity : mSenderEntities) {

            // unique() returns null when no stored row has this sender/account pair and throws if
            // more than one does. For example, with a@x for account r1 already stored, the input
            // [a@x/r1, b@x/r1] inserts only b@x/r1. Pairs repeated inside the input list are all
            // kept, because only stored rows are checked.
            SenderEntity mSenderEntityQuery = mSenderEntityDao
                    .queryBuilder()
                    .where(SenderEntityDao.Properties.SenderEmail.eq(mSenderEntity.getSenderEmail())
                            ,SenderEntityDao.Properties.RegEmail.eq(mSenderEntity.getRegEmail()))
                    .unique();

            if (mSenderEntityQuery == null) {
                mSenderEntityList.add(mSenderEntity);
            }
        }
        // One transaction covers the whole batch; an empty list writes nothing.
        mSenderEntityDao.insertOrReplaceInTx(mSenderEntityList);
    }

    /*
    1.根据isConfirm=0 regEmail = **@** 查询出所有的新订阅用户
     */
    public List<SenderEntity> newSubscriptionSenderListWithRegEmail(String emailAccount) {
        List<SenderEntity> mSenderEntities;
        // A null or empty account drops the account filter and returns unconfirmed senders of
        // every account.
        if (TextUtils.isEmpty(emailAccount)) {
            mSenderEntities = mSenderEntityDao.queryBuilder().where(SenderEntityDao.Properties.IsConfirm.eq(0)).list();
        } else {
            mSenderEntities = mSenderEntityDao.queryBuilder().where(SenderEntityDao.Properties.IsConfirm.eq(0)
                    , SenderEntityDao.Properties.RegEmail.eq(emailAccount)).list();
        }
        return mSenderEntities;
    }

    /*
    1.根据isConfirm=1 regEmail= **@** mSenderEntities
     */
    public List<SenderEntity> privateSenderListWithRegEmail(String regEmail) {
        // There is no empty check here, so the account is always part of the filter.
        return mSenderEntityDao.queryBuilder()
                .where(SenderEntityDao.Properties.IsConfirm.eq(1)
                        ,SenderEntityDao.Properties.RegEmail.eq(regEmail)).list();
    }

    /*
     1.根据是否确认regEmail = ** isConfirm tag来查询
     2.根据tagId 查询出对应的数据
     */
    public List<SenderEntity> senderListWithRegEmail(String regEmail, String tagId) {
        List<SenderEntity> mSenderEntities = new ArrayList<>();
        QueryBuilder<SenderEntity> qb = mSenderEntityDao.queryBuilder();
        if (TextUtils.isEmpty(regEmail)) {

            // The raw condition is appended after the other WHERE terms, so its GROUP BY collapses
            // rows that share SENDER_EMAIL into one per sender when no account is given; T is the
            // alias greenDAO uses for the queried table.
            qb.where(SenderEntityDao.Properties.IsConfirm.eq(1)
                    ,SenderEntityDao.Properties.Tag.eq(tagId)
                    ,new WhereCondition.StringCondition("T.'ID' IS NOT NULL GROUP BY T.'SENDER_EMAIL'"));
        } else {
            qb.where(SenderEntityDao.Properties.IsConfirm.eq(1)
                    ,SenderEntityDao.Properties.Tag.eq(tagId)
                    ,SenderEntityDao.Properties.RegEmail.eq(regEmail));

        }

        mSenderEntities=qb.list();
        // Clearing the session's identity scope detaches the returned entities, so later loads
        // create new objects instead of handing back these instances.
        DaoSession mDaoSession = (DaoSession)mSenderEntityDao.getSession();
        mDaoSession.clear();

        return mSenderEntities;
    }

    /*
    1.根据tag tag!= **** isConfirm subRegEmail
     */

    public List<ListSenderEntity> subscribeSenderListWithRegEmail(String regEmail) {
        List<SenderEntity> mSenderEntities=new ArrayList<>();
        if (!TextUtils.isEmpty(regEmail)) {
            // Both branches use the same filter apart from the account term: a tag is present, the
            // sender is confirmed, and the tag is not one of four fixed values.
            mSenderEntities = mSenderEntityDao.queryBuilder()
                    .where(SenderEntityDao.Properties.Tag.isNotNull()
                            ,SenderEntityDao.Properties.IsConfirm.eq(1)
                            ,SenderEntityDao.Properties.RegEmail.eq(regEmail)
                            ,SenderEntityDao.Properties.Tag.notEq("b0f18fd2-8131-11e6-9e3b-00163e000b62")
                            ,SenderEntityDao.Properties.Tag.notEq("b78af65f-7e43-11e6-9e3b-00163e000b62")
                            ,SenderEntityDao.Properties.Tag.notEq("e566d749-812f-11e6-9e3b-00163e000b62")
                            ,SenderEntityDao.Properties.Tag.notEq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"))
                    .list();
        } else {
            mSenderEntities = mSenderEntityDao.queryBuilder()
                    .where(SenderEntityDao.Properties.Tag.isNotNull()
                            ,SenderEntityDao.Properties.IsConfirm.eq(1)
                            ,SenderEntityDao.Properties.Tag.notEq("b0f18fd2-8131-11e6-9e3b-00163e000b62")
                            ,SenderEntityDao.Properties.Tag.notEq("b78af65f-7e43-11e6-9e3b-00163e000b62")
                            ,SenderEntityDao.Properties.Tag.notEq("e566d749-812f-11e6-9e3b-00163e000b62")
                            ,SenderEntityDao.Properties.Tag.notEq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"))
                    .list();
        }


        // Every returned sender starts unchecked, whatever value the loaded object carried.
        for (SenderEntity entity : mSenderEntities) {
            entity.setCheck(false);
        }

        List<ListSenderEntity> mListSenderEntities = new ArrayList<>();

        // Groups senders by tagName in order of first appearance, scanning the existing groups for
        // each sender. For example, tag names [A, B, A] give [A: s1, s3] and [B: s2].
        for (SenderEntity mSenderEntity : mSenderEntities) {
            boolean flag=false;

            // The first sender always opens a new group; continue skips the !flag check below,
            // which would otherwise add a second group for it.
            if (mListSenderEntities.size() == 0) {
                ListSenderEntity mListSenderEntity = new ListSenderEntity();
                mListSenderEntity.setTagName(mSenderEntity.getTagName());
                List<SenderEntity> mTagSenderEntities = new ArrayList<>();
                mTagSenderEntities.add(mSenderEntity);
                mListSenderEntity.setSenderEntities(mTagSenderEntities);
                mListSenderEntities.add(mListSenderEntity);
                continue;
            } else {
                for (ListSenderEntity mListSenderEntity : mListSenderEntities) {
                    if (mSenderEntity.getTagName().equals(mListSenderEntity.getTagName())) {
                        flag=true;
                        if (mListSenderEntity.getSenderEntities().size() != 0) {
                            mListSenderEntity.getSenderEntities().add(mSenderEntity);
                        } else {
                            List<SenderEntity> mTagSenderEntities = new ArrayList<>();
                            mTagSenderEntities.add(mSenderEntity);
                            mListSenderEntity.setSenderEntities(mTagSenderEntities);
                        }
                        break;
                    }
                }
            }

            if (!flag){
                ListSenderEntity mListSenderEntity = new ListSenderEntity();
                mListSenderEntity.setTagName(mSenderEntity.getTagName());
                List<SenderEntity> mTagSenderEntities = new ArrayList<>();
                mTagSenderEntities.add(mSenderEntity);
                mListSenderEntity.setSenderEntities(mTagSenderEntities);
                mListSenderEntities.add(mListSenderEntity);

            }

        }

        return mListSenderEntities;
    }

    /*
    1.存入更新过的网络请求数据
    2.一对一修改存储子数据库
     */

    public void updateSenderInfo(List<SenderEntity> mSenderEntities, String regEmail) {
        // Writes every incoming row first, then reapplies tag, tagName and isConfirm to stored
        // rows matched by sender email.
        mSenderEntityDao.insertOrReplaceInTx(mSenderEntities);
        for (SenderEntity sender : mSenderEntities) {
            if (!TextUtils.isEmpty(regEmail)) {
                // With an account given, one stored row is expected for the pair; greenDAO's
                // unique() throws if several match.
                SenderEntity mSenderEntity = mSenderEntityDao.queryBuilder()
                        .where(SenderEntityDao.Properties.RegEmail.eq(regEmail)
                                ,SenderEntityDao.Properties.SenderEmail.eq(sender.getSenderEmail()))
                        .unique();
                mSenderEntity.setTag(sender.getTag());
                mSenderEntity.setTagName(sender.getTagName());
                mSenderEntity.setIsConfirm(sender.getIsConfirm());
                mSenderEntityDao.update(mSenderEntity);
            } else {
                // Without an account, every stored row for this sender email, across all accounts,
                // takes the new values. For example, rows for s@x under r1 and r2 both take the
                // incoming tag.
                for (SenderEntity mSenderEntity : mSenderEntityDao.queryBuilder()
                        .where(SenderEntityDao.Properties.SenderEmail.eq(sender.getSenderEmail())).list()) {
                    mSenderEntity.setTag(sender.getTag());
                    mSenderEntity.setTagName(sender.getTagName());
                    mSenderEntity.setIsConfirm(sender.getIsConfirm());
                    mSenderEntityDao.update(mSenderEntity);
                }
            }

        }
    }

    /*
    1.查询出所有的订阅用户的数量
     */

    public List<SenderEntity> subscriptionManagerSenderCountWithRegEmail(String regEmail) {
        List<SenderEntity> mSenderEntities = new ArrayList<>();
        QueryBuilder<SenderEntity> mQueryBuilder = mSenderEntityDao.queryBuilder();

        // A row matches when its tag is one of the listed fixed values, the empty string or "5",
        // or when it is confirmed for this account; tag matches count whatever account the row
        // belongs to.
        mQueryBuilder.where(mQueryBuilder.or(
                SenderEntityDao.Properties.Tag.eq("b0f18fd2-8131-11e6-9e3b-00163e000b62"),
                SenderEntityDao.Properties.Tag.eq("e566d749-812f-11e6-9e3b-00163e000b62"),
                SenderEntityDao.Properties.Tag.eq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"),
                SenderEntityDao.Properties.Tag.eq(""),
                SenderEntityDao.Properties.Tag.eq("5"),
                mQueryBuilder.and(
                        SenderEntityDao.Properties.IsConfirm.eq(1),
                        SenderEntityDao.Properties.RegEmail.eq(regEmail)
                )
        ));

        mSenderEntities = mQueryBuilder.list();
        return mSenderEntities;
    }

    /*
    1.根据是否确认regEmail = ** isConfirm tag来查询
     */

    public List<SenderEntity> newSubscriptionSenderCountWithRegEmail(String regEmail) {
        List<SenderEntity> mSenderEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(regEmail)) {
            // Selects the same rows as newSubscriptionSenderListWithRegEmail; the count is the
            // size of the returned list.
            mSenderEntities = mSenderEntityDao.queryBuilder()
                    .where(SenderEntityDao.Properties.IsConfirm.eq(0)
                            ,SenderEntityDao.Properties.RegEmail.eq(regEmail)).list();
        } else {
            mSenderEntities = mSenderEntityDao.queryBuilder()
                    .where(SenderEntityDao.Properties.IsConfirm.eq(0)).list();
        }

        return mSenderEntities;

    }

    /*
    1.根据regEmail删除数据
     */
    public void deleteSenderWithRegEmail(String regEmail) {
        // Loads the account's rows and deletes them in one transaction; if nothing matches,
        // nothing is deleted.
        List<SenderEntity> mSenderEntities = mSenderEntityDao.queryBuilder()
                .where(SenderEntityDao.Properties.RegEmail.eq(regEmail)).list();
        mSenderEntityDao.deleteInTx(mSenderEntities);
    }

}
