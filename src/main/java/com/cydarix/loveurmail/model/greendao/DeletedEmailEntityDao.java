/*
 * Maps DeletedEmailEntity objects to rows of a two-column SQLite table through greenDAO's
 * AbstractDao, keyed by the string deleteId rather than by a generated row id. The Properties
 * ordinals, the column order in createTable, the bind positions in bindValues and the cursor
 * offsets in readEntity all describe one layout. A column added or moved in one of these places
 * must be changed in all of them.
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
 * DAO for table "DELETED_EMAIL_ENTITY".
*/
public class DeletedEmailEntityDao extends AbstractDao<DeletedEmailEntity, String> {

    public static final String TABLENAME = "DELETED_EMAIL_ENTITY";

    /**
     * Properties of entity DeletedEmailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary-key column, matching TEXT PRIMARY
         * KEY in createTable and the offset + 0 reads below.
         */
        public final static Property DeleteId = new Property(0, String.class, "deleteId", true, "DELETE_ID");
        public final static Property DeleteReciver = new Property(1, String.class, "deleteReciver", false, "DELETE_RECIVER");
    }


    public DeletedEmailEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeletedEmailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating the table on a database that already has it does nothing
        // instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DELETED_EMAIL_ENTITY\" (" +
                "\"DELETE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: deleteId
                "\"DELETE_RECIVER\" TEXT);"); // 1: deleteReciver
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DELETED_EMAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeletedEmailEntity entity) {
        // Clearing first matters because a statement can be used for more than one entity: a null
        // field is skipped rather than bound, so without the reset it would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String deleteId = entity.getDeleteId();
        if (deleteId != null) {
            stmt.bindString(1, deleteId);
        }
 
        String deleteReciver = entity.getDeleteReciver();
        if (deleteReciver != null) {
            stmt.bindString(2, deleteReciver);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeletedEmailEntity entity) {
        // Same binding as the DatabaseStatement variant above, for a raw Android SQLiteStatement;
        // positions 1 and 2 must stay in step with it.
        stmt.clearBindings();
 
        String deleteId = entity.getDeleteId();
        if (deleteId != null) {
            stmt.bindString(1, deleteId);
        }
 
        String deleteReciver = entity.getDeleteReciver();
        if (deleteReciver != null) {
            stmt.bindString(2, deleteReciver);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read
        // correctly even when the row does not start with this table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeletedEmailEntity readEntity(Cursor cursor, int offset) {
        DeletedEmailEntity entity = new DeletedEmailEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deleteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // deleteReciver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeletedEmailEntity entity, int offset) {
        entity.setDeleteId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeleteReciver(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeletedEmailEntity entity, long rowId) {
        // The key is the caller-supplied deleteId, so the SQLite rowId is ignored and the entity
        // keeps the key it already had.
        return entity.getDeleteId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeletedEmailEntity entity) {
        return entity != null ? entity.getDeleteId() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeletedEmailEntity entity) {
        // An entity whose deleteId is still null counts as having no key.
        return entity.getDeleteId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update an existing row for this entity, not only insert or
        // delete it.
        return true;
    }
    
}
