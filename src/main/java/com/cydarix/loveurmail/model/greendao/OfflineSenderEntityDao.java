/*
 * Maps OfflineSenderEntity objects to the OFFLINE_SENDER_ENTITY table through greenDAO, with a
 * long primary key stored in the _id column. The schema methods create and drop the table,
 * bindValues writes fields into prepared statements, and readEntity and readKey rebuild objects
 * from cursor rows. All column access is positional, so the Properties ordinals, the CREATE TABLE
 * order and the bind indexes must match.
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
 * DAO for table "OFFLINE_SENDER_ENTITY".
*/
@SuppressWarnings("ALL")
public class OfflineSenderEntityDao extends AbstractDao<OfflineSenderEntity, Long> {

    public static final String TABLENAME = "OFFLINE_SENDER_ENTITY";

    /**
     * Properties of entity OfflineSenderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The column is named _id rather than an upper-cased field name; the id is primitive long,
         * so it is never null in the entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SenderEmail = new Property(1, String.class, "senderEmail", false, "SENDER_EMAIL");
        public final static Property RegEmail = new Property(2, String.class, "regEmail", false, "REG_EMAIL");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
    }


    public OfflineSenderEntityDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineSenderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias for the table's
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_SENDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SENDER_EMAIL\" TEXT," + // 1: senderEmail
                "\"REG_EMAIL\" TEXT," + // 2: regEmail
                "\"TAG\" TEXT);"); // 3: tag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_SENDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineSenderEntity entity) {
        // Clearing matters because null strings are skipped, not bound; otherwise stale values
        // from an earlier entity would remain at those indexes.
        stmt.clearBindings();
        // The id is bound unconditionally, so an entity left at id 0 is written with key 0 rather
        // than a database-chosen rowid.
        stmt.bindLong(1, entity.getId());
 
        String senderEmail = entity.getSenderEmail();
        if (senderEmail != null) {
            stmt.bindString(2, senderEmail);
        }
 
        String regEmail = entity.getRegEmail();
        if (regEmail != null) {
            stmt.bindString(3, regEmail);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineSenderEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String senderEmail = entity.getSenderEmail();
        if (senderEmail != null) {
            stmt.bindString(2, senderEmail);
        }
 
        String regEmail = entity.getRegEmail();
        if (regEmail != null) {
            stmt.bindString(3, regEmail);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns a boxed long read at offset; the column is NOT NULL, so no null check is made.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OfflineSenderEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns at offset plus each ordinal; string columns become
        // null when the stored value is SQL NULL.
        OfflineSenderEntity entity = new OfflineSenderEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // senderEmail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regEmail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // tag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineSenderEntity entity, int offset) {
        // Overwrites all four fields of an existing instance from the same positions.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSenderEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OfflineSenderEntity entity, long rowId) {
        // Because _id aliases the rowid, the rowId SQLite reports for the insert is the stored
        // key; it is copied into the entity and returned. For example, an insert reporting rowId 7
        // leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OfflineSenderEntity entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed, including 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OfflineSenderEntity entity) {
        // A primitive id has no unset state to test, so this throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
