/*
 * Lazy singleton around the greenDAO category table: it stores server tags in bulk, deletes one
 * row by primary key, and builds two filtered, ordered queries. Both queries share one ownership
 * rule, where a non-empty regEmail keeps public tags plus that account's own, and an empty one
 * keeps every row of every account. getInstance has to run first, since it is what fills the
 * shared static DAO field used by all other methods.
 */
package com.cydarix.loveurmail.model.greendao;

import android.text.TextUtils;

import com.cydarix.loveurmail.app.utils.db.DBUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/*
    存储和查询分类(tag): isPublic 1:公有 2:私有(属于regEmail); isShow 1:首页显示; ord 排序
    allCategoryListWithRegEmail type 0:去掉Personal 1:去掉Unsubscribe 2:去掉News and Social 3:去掉Personal和Unsubscribe 4:全部
 */

public class CategoryOriginDataHelp {
    private static CategoryOriginDataHelp mCategoryOriginDataHelp;
    private static CategoryOriginEntityDao mCategoryOriginEntityDao;

    /**
     * Synchronized so two threads cannot both see null and create separate instances.
     */
    public synchronized static CategoryOriginDataHelp getInstance() {
        if (mCategoryOriginDataHelp == null) {
            mCategoryOriginDataHelp = new CategoryOriginDataHelp();
            mCategoryOriginEntityDao = DBUtils.getDaoSession().getCategoryOriginEntityDao();
        }
        return mCategoryOriginDataHelp;
    }

    public void addPublicCategoryWithList(List<CategoryOriginEntity> mCategoryOriginEntities) {
        // Insert-or-replace in one transaction, so a tag id already stored is overwritten rather
        // than duplicated.
        mCategoryOriginEntityDao.insertOrReplaceInTx(mCategoryOriginEntities);
    }

    public void deleteCategory(CategoryOriginEntity mCategoryOriginEntity) {
        // Only the entity's id is used; its other fields may be stale.
        mCategoryOriginEntityDao.deleteByKey(mCategoryOriginEntity.getId());
    }

    public List<CategoryOriginEntity> allCategoryListWithRegEmail(String regEmail, int type) {
        QueryBuilder<CategoryOriginEntity> qb = mCategoryOriginEntityDao.queryBuilder();
        // greenDAO ANDs this OR group with every later where clause.
        if (!TextUtils.isEmpty(regEmail)) {
            qb.whereOr(CategoryOriginEntityDao.Properties.IsPublic.eq(1)
                    , CategoryOriginEntityDao.Properties.RegEmail.eq(regEmail));
        }
        // Case 3 combines the exclusions of cases 0 and 1; type 4, or any other value, matches no
        // case and excludes nothing.
        switch (type) {
            case 0:
                qb.where(CategoryOriginEntityDao.Properties.Id.notEq("b0f18fd2-8131-11e6-9e3b-00163e000b62"));
                break;
            case 1:
                qb.where(CategoryOriginEntityDao.Properties.Id.notEq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"));
                break;
            case 2:
                qb.where(CategoryOriginEntityDao.Properties.Id.notEq("e566d749-812f-11e6-9e3b-00163e000b62"));
                break;
            case 3:
                qb.where(CategoryOriginEntityDao.Properties.Id.notEq("b0f18fd2-8131-11e6-9e3b-00163e000b62")
                        , CategoryOriginEntityDao.Properties.Id.notEq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"));
                break;
        }
        // Public rows (1) sort before private ones (2), then by ord; for example, public ord 5
        // comes before private ord 1.
        qb.orderAsc(CategoryOriginEntityDao.Properties.IsPublic, CategoryOriginEntityDao.Properties.Ord);
        return qb.list();
    }

    public List<CategoryOriginEntity> homeCategoryListWithRegEmail(String regEmail) {
        QueryBuilder<CategoryOriginEntity> qb = mCategoryOriginEntityDao.queryBuilder();
        if (!TextUtils.isEmpty(regEmail)) {
            qb.whereOr(CategoryOriginEntityDao.Properties.IsPublic.eq(1)
                    , CategoryOriginEntityDao.Properties.RegEmail.eq(regEmail));
        }
        // Requires isShow 1 and drops four fixed ids; sorting by ord first puts private ord 1
        // before public ord 5, the reverse of the full list.
        qb.where(CategoryOriginEntityDao.Properties.IsShow.eq(1)
                , CategoryOriginEntityDao.Properties.Id.notEq("b0f18fd2-8131-11e6-9e3b-00163e000b62")
                , CategoryOriginEntityDao.Properties.Id.notEq("b78af65f-7e43-11e6-9e3b-00163e000b62")
                , CategoryOriginEntityDao.Properties.Id.notEq("e566d749-812f-11e6-9e3b-00163e000b62")
                , CategoryOriginEntityDao.Properties.Id.notEq("e7ab8fb7-812f-11e6-9e3b-00163e000b62"))
                .orderAsc(CategoryOriginEntityDao.Properties.Ord, CategoryOriginEntityDao.Properties.IsPublic);
        return qb.list();
    }
}
