/*
 * greenDAO data access object that maps VersionEntity to table T_Version, with a Long primary key
 * in column _id and a nullable REAL column VERSION. Properties gives column ordinals 0 and 1.
 * bindValues shifts these to SQLite's 1-based parameters, and the read methods add them to a
 * cursor offset. createTable and dropTable are static, so schema code can run them before any DAO
 * instance exists. After an insert, greenDAO hands the new row id to updateKeyAfterInsert, which
 * writes it back onto the entity.
 */
package com.galdarix.hairy.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class HRSqliteVersionDao extends de.greenrobot.dao.AbstractDao<VersionEntity, Long> {

    public static final String TABLENAME = "T_Version";

    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity. If one is reordered without the others, id and version are read from the
         * wrong columns.
         */
        public final static de.greenrobot.dao.Property
                id = new de.greenrobot.dao.Property(0, Long.class, "id", true,
                "_id"),
                version = new de.greenrobot.dao.Property(1, Double.class, "version", false,
                        "VERSION");
    }


    public HRSqliteVersionDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public HRSqliteVersionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'T_Version'
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VERSION' REAL);"); // 1: version
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's values to the statement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, VersionEntity entity) {
        // The statement is reused across rows, so clearing first keeps a value bound for a
        // previous entity from leaking into this one. A null field is then left unbound and is
        // written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next rowid to
            // the INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }

        Double version = entity.getVersion();
        if (version != null) {
            stmt.bindDouble(2, version);
        }
    }

    /**
     * Reads the key from the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads a new entity from the cursor.
     */
    @Override
    public VersionEntity readEntity(Cursor cursor, int offset) {
        // Column offset+0 is the id and offset+1 the version. The isNull checks keep a NULL
        // version as null, because getDouble cannot return null and would yield a number instead.
        VersionEntity entity = new VersionEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1) // version
        );
        return entity;
    }

    /**
     * Reads the cursor's values into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, VersionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
    }

    /**
     * Stores the row id as the entity's key after an insert.
     */
    @Override
    protected Long updateKeyAfterInsert(VersionEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's key.
     */
    @Override
    public Long getKey(VersionEntity entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Entities of this table can be updated.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
