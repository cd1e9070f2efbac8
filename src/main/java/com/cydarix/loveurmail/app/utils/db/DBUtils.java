package com.cydarix.loveurmail.app.utils.db;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.model.greendao.DaoMaster;
import com.cydarix.loveurmail.model.greendao.DaoSession;

/*
    greenDAO数据库 lum.db 的DaoSession
 */

public class DBUtils {
    private static DaoSession mDaoSession;

    public synchronized static DaoSession getDaoSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(LoveURMailApplication.getInstance(), "lum.db");
            mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
