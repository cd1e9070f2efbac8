package com.cydarix.loveurmail.app.utils.db;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.model.greendao.DaoMaster;
import com.cydarix.loveurmail.model.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;

/*
    greenDAO数据库 lum.db 的DaoSession
 */

public class DBUtils {
    private static DaoSession mDaoSession;

    public synchronized static DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.OpenHelper mHelper = new DaoMaster.OpenHelper(LoveURMailApplication.getInstance(), "lum.db") {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
