/*
 * Maps AnalyzeSenderEntity objects to and from the ANALYZE_SENDER_ENTITY SQLite table for
 * greenDAO's AbstractDao, which supplies the insert, load, update and query logic and calls back
 * into the overrides here. The column order is fixed in four places that must stay in step: the
 * Properties ordinals 0 to 14, the CREATE TABLE column list, the 1-based statement bind indices
 * (ordinal + 1) and the cursor offsets (offset + ordinal). The key is the entity's own string id
 * rather than an SQLite rowid, so the key hooks read it straight from the entity.
 */
package com.cydarix.loveurmail.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type argument matches the TEXT primary key column.
 */
public class AnalyzeSenderEntityDao extends AbstractDao<AnalyzeSenderEntity, String> {

    /**
     * The SQL in createTable and dropTable spells out the same table name, so a rename has to
     * change it there as well.
     */
    public static final String TABLENAME = "ANALYZE_SENDER_ENTITY";

    /**
     * Properties of entity AnalyzeSenderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. Id at ordinal 0 is the only one flagged as primary key, and each ordinal is also
         * that column's position relative to the cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Cdt = new Property(1, long.class, "cdt", false, "CDT");
        public final static Property DevName = new Property(2, String.class, "devName", false, "DEV_NAME");
        public final static Property DeviceName = new Property(3, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property IsDel = new Property(4, int.class, "isDel", false, "IS_DEL");
        public final static Property IsEmail = new Property(5, int.class, "isEmail", false, "IS_EMAIL");
        public final static Property IsIgnored = new Property(6, int.class, "isIgnored", false, "IS_IGNORED");
        public final static Property IsPublic = new Property(7, int.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Mdt = new Property(8, long.class, "mdt", false, "MDT");
        public final static Property Ord = new Property(9, int.class, "ord", false, "ORD");
        public final static Property RegEmail = new Property(10, String.class, "regEmail", false, "REG_EMAIL");
        public final static Property Sender = new Property(11, String.class, "sender", false, "SENDER");
        public final static Property SenderName = new Property(12, String.class, "senderName", false, "SENDER_NAME");
        public final static Property Tag = new Property(13, String.class, "tag", false, "TAG");
        public final static Property TagName = new Property(14, String.class, "tagName", false, "TAG_NAME");
    }


    public AnalyzeSenderEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form links the DAO to a DaoSession; the config-only form above works without one.
     */
    public AnalyzeSenderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become INTEGER NOT NULL columns and String fields become nullable TEXT,
        // except ID, which is TEXT PRIMARY KEY NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ANALYZE_SENDER_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CDT\" INTEGER NOT NULL ," + // 1: cdt
                "\"DEV_NAME\" TEXT," + // 2: devName
                "\"DEVICE_NAME\" TEXT," + // 3: deviceName
                "\"IS_DEL\" INTEGER NOT NULL ," + // 4: isDel
                "\"IS_EMAIL\" INTEGER NOT NULL ," + // 5: isEmail
                "\"IS_IGNORED\" INTEGER NOT NULL ," + // 6: isIgnored
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 7: isPublic
                "\"MDT\" INTEGER NOT NULL ," + // 8: mdt
                "\"ORD\" INTEGER NOT NULL ," + // 9: ord
                "\"REG_EMAIL\" TEXT," + // 10: regEmail
                "\"SENDER\" TEXT," + // 11: sender
                "\"SENDER_NAME\" TEXT," + // 12: senderName
                "\"TAG\" TEXT," + // 13: tag
                "\"TAG_NAME\" TEXT);"); // 14: tagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANALYZE_SENDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnalyzeSenderEntity entity) {
        // Statements are reused across entities. Without clearing, a null string field would keep
        // the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Primitive fields are always bound, at index ordinal + 1; cdt at ordinal 1 binds to index
        // 2.
        stmt.bindLong(2, entity.getCdt());
 
        String devName = entity.getDevName();
        if (devName != null) {
            stmt.bindString(3, devName);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
        stmt.bindLong(5, entity.getIsDel());
        stmt.bindLong(6, entity.getIsEmail());
        stmt.bindLong(7, entity.getIsIgnored());
        stmt.bindLong(8, entity.getIsPublic());
        stmt.bindLong(9, entity.getMdt());
        stmt.bindLong(10, entity.getOrd());
 
        String regEmail = entity.getRegEmail();
        if (regEmail != null) {
            stmt.bindString(11, regEmail);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(12, sender);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(13, senderName);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(15, tagName);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload line for line, so any column change must be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AnalyzeSenderEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCdt());
 
        String devName = entity.getDevName();
        if (devName != null) {
            stmt.bindString(3, devName);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
        stmt.bindLong(5, entity.getIsDel());
        stmt.bindLong(6, entity.getIsEmail());
        stmt.bindLong(7, entity.getIsIgnored());
        stmt.bindLong(8, entity.getIsPublic());
        stmt.bindLong(9, entity.getMdt());
        stmt.bindLong(10, entity.getOrd());
 
        String regEmail = entity.getRegEmail();
        if (regEmail != null) {
            stmt.bindString(11, regEmail);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(12, sender);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(13, senderName);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(15, tagName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets this entity's columns start partway through a
        // wider row, such as a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AnalyzeSenderEntity readEntity(Cursor cursor, int offset) {
        // String columns are checked with isNull so SQL NULL becomes Java null. Primitive columns
        // are read directly because the schema declares them NOT NULL. With offset 3, tagName
        // comes from column 17.
        AnalyzeSenderEntity entity = new AnalyzeSenderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // cdt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // devName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceName
            cursor.getInt(offset + 4), // isDel
            cursor.getInt(offset + 5), // isEmail
            cursor.getInt(offset + 6), // isIgnored
            cursor.getInt(offset + 7), // isPublic
            cursor.getLong(offset + 8), // mdt
            cursor.getInt(offset + 9), // ord
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // regEmail
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sender
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // senderName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // tagName
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place from the same column layout, rather than allocating
     * a new object.
     */
    @Override
    public void readEntity(Cursor cursor, AnalyzeSenderEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCdt(cursor.getLong(offset + 1));
        entity.setDevName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDel(cursor.getInt(offset + 4));
        entity.setIsEmail(cursor.getInt(offset + 5));
        entity.setIsIgnored(cursor.getInt(offset + 6));
        entity.setIsPublic(cursor.getInt(offset + 7));
        entity.setMdt(cursor.getLong(offset + 8));
        entity.setOrd(cursor.getInt(offset + 9));
        entity.setRegEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSender(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSenderName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTagName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AnalyzeSenderEntity entity, long rowId) {
        // The rowId SQLite returns is ignored because the key is the string id the entity already
        // carries.
        return entity.getId();
    }
    
    @Override
    public String getKey(AnalyzeSenderEntity entity) {
        // Tolerates a null entity by returning a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(AnalyzeSenderEntity entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO reuse and refresh existing instances through the
        // three-argument readEntity.
        return true;
    }
    
}
