/*
 * Maps LoadedEmailEntity objects to rows of the LOADED_EMAIL_ENTITY SQLite table for greenDAO,
 * keyed by the text column EMAIL_ID. createTable and dropTable manage the schema. The bindValues
 * overloads write an entity's fields into a prepared statement, and readKey and the readEntity
 * overloads turn cursor rows back into entities. Every method addresses columns by position, so
 * the Properties ordinals, the CREATE TABLE column order and the bind indexes (ordinal plus one)
 * must stay in step.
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
 * DAO for table "LOADED_EMAIL_ENTITY".
*/
@SuppressWarnings("ALL")
public class LoadedEmailEntityDao extends AbstractDao<LoadedEmailEntity, String> {

    public static final String TABLENAME = "LOADED_EMAIL_ENTITY";

    /**
     * Properties of entity LoadedEmailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property carries the primary-key flag; readKey, getKey and hasKey all work
         * from this column.
         */
        public final static Property EmailId = new Property(0, String.class, "emailId", true, "EMAIL_ID");
        public final static Property SenderEmail = new Property(1, String.class, "senderEmail", false, "SENDER_EMAIL");
        public final static Property EmailType = new Property(2, String.class, "emailType", false, "EMAIL_TYPE");
        public final static Property ReciverEmail = new Property(3, String.class, "reciverEmail", false, "RECIVER_EMAIL");
        /**
         * Declared as primitive long, so the column is NOT NULL and the mappers bind and read it
         * without null checks.
         */
        public final static Property EmailDate = new Property(4, long.class, "emailDate", false, "EMAIL_DATE");
    }


    public LoadedEmailEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LoadedEmailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOADED_EMAIL_ENTITY\" (" + //
                "\"EMAIL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: emailId
                "\"SENDER_EMAIL\" TEXT," + // 1: senderEmail
                "\"EMAIL_TYPE\" TEXT," + // 2: emailType
                "\"RECIVER_EMAIL\" TEXT," + // 3: reciverEmail
                "\"EMAIL_DATE\" INTEGER NOT NULL );"); // 4: emailDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOADED_EMAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoadedEmailEntity entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it, a
        // statement reused for a second entity would keep the first entity's value at that index
        // instead of NULL.
        stmt.clearBindings();
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(1, emailId);
        }
 
        String senderEmail = entity.getSenderEmail();
        if (senderEmail != null) {
            stmt.bindString(2, senderEmail);
        }
 
        String emailType = entity.getEmailType();
        if (emailType != null) {
            stmt.bindString(3, emailType);
        }
 
        String reciverEmail = entity.getReciverEmail();
        if (reciverEmail != null) {
            stmt.bindString(4, reciverEmail);
        }
        // Bound unconditionally because emailDate is a primitive; index 5 matches column ordinal
        // 4.
        stmt.bindLong(5, entity.getEmailDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoadedEmailEntity entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        String emailId = entity.getEmailId();
        if (emailId != null) {
            stmt.bindString(1, emailId);
        }
 
        String senderEmail = entity.getSenderEmail();
        if (senderEmail != null) {
            stmt.bindString(2, senderEmail);
        }
 
        String emailType = entity.getEmailType();
        if (emailType != null) {
            stmt.bindString(3, emailType);
        }
 
        String reciverEmail = entity.getReciverEmail();
        if (reciverEmail != null) {
            stmt.bindString(4, reciverEmail);
        }
        stmt.bindLong(5, entity.getEmailDate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset locates this entity's first column in the cursor; each column is read at offset
        // plus its ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoadedEmailEntity readEntity(Cursor cursor, int offset) {
        // Text columns come back as null when the stored value is SQL NULL; EMAIL_DATE is read
        // directly because the schema forbids NULL there.
        LoadedEmailEntity entity = new LoadedEmailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // emailId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // senderEmail
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // emailType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reciverEmail
            cursor.getLong(offset + 4) // emailDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoadedEmailEntity entity, int offset) {
        // Refills an existing instance instead of building a new one, using the same column
        // positions as the constructor-based overload.
        entity.setEmailId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSenderEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmailType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReciverEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmailDate(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(LoadedEmailEntity entity, long rowId) {
        // The key is the caller-supplied emailId, so the SQLite rowId is ignored and the entity is
        // left unchanged.
        return entity.getEmailId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LoadedEmailEntity entity) {
        if(entity != null) {
            return entity.getEmailId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LoadedEmailEntity entity) {
        // Answers false only while emailId is unset; the database never generates this key.
        return entity.getEmailId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; the entity has a setter for every column, which the in-place readEntity
        // overload relies on.
        return true;
    }
    
}
