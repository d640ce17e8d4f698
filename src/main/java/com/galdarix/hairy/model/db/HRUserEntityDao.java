/*
 * greenDAO data access object that stores BankCardRecord entities in table T_User with seventeen
 * columns. These are an INTEGER primary key _id, text columns for names, phones, email, auth,
 * address, post code and birthday, and integer columns for statuses, name-authorized flag, grade,
 * expiry, login time and source. Properties numbers the columns 0 to 16. bindValues uses ordinal
 * plus one as the SQLite parameter index, and both readEntity overloads read ordinal plus the
 * given cursor offset, so all three must follow the createTable column order.
 */
package com.galdarix.hairy.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class HRUserEntityDao extends de.greenrobot.dao.AbstractDao<BankCardRecord, Long> {

    public static final String TABLENAME = "T_User";

    public static class Properties {
        /**
         * Ordinal order here matches createTable, bindValues and readEntity. For example, phone is
         * ordinal 3, bound as parameter 4 and read from cursor column offset+3.
         */
        public final static de.greenrobot.dao.Property
                id = new de.greenrobot.dao.Property(0, Long.class, "id", true,
                "_id"),
                realName = new de.greenrobot.dao.Property(1, String.class,
                        "realName", false, "REAL_NAME"),
                nickName = new de.greenrobot.dao.Property(2, String.class,
                        "nickName", false, "NICK_NAME"),
                phone = new de.greenrobot.dao.Property(3, String.class,
                        "phone", false, "PHONE"),
                bindPhone = new de.greenrobot.dao.Property(4, String.class,
                        "bindPhone", false, "BIND_PHONE"),
                email = new de.greenrobot.dao.Property(5, String.class,
                        "email", false, "EMAIL"),
                auth = new de.greenrobot.dao.Property(6, String.class,
                        "auth", false, "AUTH"),
                memberStatus = new de.greenrobot.dao.Property(7, Integer.class,
                        "memberStatus", false, "MEMBER_STATUS"),
                memberPayPasswordStatus = new de.greenrobot.dao.Property(8, Integer.class,
                        "memberPayPasswordStatus", false, "MEMBER_PAY_PASSWORD_STATUS"),
                isNameAuthorized = new de.greenrobot.dao.Property(9, Boolean.class,
                        "isNameAuthorized", false, "IS_NAME_AUTHORIZED"),
                address = new de.greenrobot.dao.Property(10, String.class,
                        "address", false, "ADDRESS"),
                postCode = new de.greenrobot.dao.Property(11, String.class,
                        "postCode", false, "POST_CODE"),
                birthday = new de.greenrobot.dao.Property(12, String.class,
                        "birthday", false, "BIRTHDAY"),
                grade = new de.greenrobot.dao.Property(13, Integer.class,
                        "grade", false, "GRADE"),
                expirationMinutes = new de.greenrobot.dao.Property(14, Long.class,
                        "expirationMinutes", false, "EXPIRATION_MINUTES"),
                loginLocalTime = new de.greenrobot.dao.Property(15, Long.class,
                        "loginLocalTime", false, "LOGIN_LOCAL_TIME"),
                source = new de.greenrobot.dao.Property(16, Integer.class, "source", false,
                        "SOURCE");
    }


    public HRUserEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public HRUserEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is inserted, so repeated schema creation on an
        // existing database does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Boolean, Integer and Long properties all become INTEGER columns, and Strings become
        // TEXT. The column list order is what the ordinals in Properties refer to.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'REAL_NAME' TEXT," + // 1: realName
                "'NICK_NAME' TEXT," + // 2: nickName
                "'PHONE' TEXT," + // 3: phone
                "'BIND_PHONE' TEXT," + // 4: bindPhone
                "'EMAIL' TEXT," + // 5: email
                "'AUTH' TEXT," + // 6: auth
                "'MEMBER_STATUS' INTEGER," + // 7: memberStatus
                "'MEMBER_PAY_PASSWORD_STATUS' INTEGER," + // 8: memberPayPasswordStatus
                "'IS_NAME_AUTHORIZED' INTEGER," + // 9: isNameAuthorized
                "'ADDRESS' TEXT," + // 10: address
                "'POST_CODE' TEXT," + // 11: postCode
                "'BIRTHDAY' TEXT," + // 12: birthday
                "'GRADE' INTEGER," + // 13: grade
                "'EXPIRATION_MINUTES' INTEGER," + // 14: expirationMinutes
                "'LOGIN_LOCAL_TIME' INTEGER," + // 15: loginLocalTime
                "'SOURCE' INTEGER);"); // 16: source
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's values to the statement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, BankCardRecord entity) {
        // The statement is reused across rows, so without clearing, a null field would keep the
        // previous entity's bound value instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so on insert SQLite assigns a fresh rowid for
            // _id.
            stmt.bindLong(1, id);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(2, realName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String bindPhone = entity.getBindPhone();
        if (bindPhone != null) {
            stmt.bindString(5, bindPhone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(7, auth);
        }

        Integer memberStatus = entity.getMemberStatus();
        if (memberStatus != null) {
            // SQLiteStatement binds every integer type through bindLong, so Integer values such as
            // memberStatus, grade and source are widened to long here.
            stmt.bindLong(8, memberStatus);
        }

        Integer memberPayPasswordStatus = entity.getMemberPayPasswordStatus();
        if (memberPayPasswordStatus != null) {
            stmt.bindLong(9, memberPayPasswordStatus);
        }

        Boolean isNameAuthorized = entity.getIsNameAuthorized();
        if (isNameAuthorized != null) {
            // true binds 1 and false binds 0. readEntity maps any non-zero value back to true, so
            // a stored 2 would also read as true.
            stmt.bindLong(10, isNameAuthorized ? 1l : 0l);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }

        String postCode = entity.getPostCode();
        if (postCode != null) {
            stmt.bindString(12, postCode);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(13, birthday);
        }

        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(14, grade);
        }

        Long expirationMinutes = entity.getExpirationMinutes();
        if (expirationMinutes != null) {
            stmt.bindLong(15, expirationMinutes);
        }

        Long loginLocalTime = entity.getLoginLocalTime();
        if (loginLocalTime != null) {
            stmt.bindLong(16, loginLocalTime);
        }

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(17, source);
        }
    }

    /**
     * Reads the key from the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset, returning null when that column is NULL,
        // so the key is available without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads a new entity from the cursor.
     */
    @Override
    public BankCardRecord readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull before reading, because primitive Cursor getters
        // cannot return null and a NULL Integer or Long would otherwise come back as a number.
        // Constructor arguments must stay in ordinal order 0 to 16.
        BankCardRecord entity = new BankCardRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // realName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bindPhone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // auth
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // memberStatus
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // memberPayPasswordStatus
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isNameAuthorized
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // postCode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // birthday
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // grade
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // expirationMinutes
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // loginLocalTime
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // source
        );
        return entity;
    }

    /**
     * Reads the cursor's values into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, BankCardRecord entity, int offset) {
        // Every setter is called, including with null for NULL columns. An entity refilled from
        // another row therefore keeps no values from its previous contents.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuth(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemberStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMemberPayPasswordStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsNameAuthorized(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPostCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBirthday(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGrade(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setExpirationMinutes(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setLoginLocalTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setSource(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
    }

    /**
     * Stores the row id as the entity's key after an insert.
     */
    @Override
    protected Long updateKeyAfterInsert(BankCardRecord entity, long rowId) {
        // Writes the SQLite row id back onto the entity, so the object now carries the key of the
        // row just inserted and getKey returns it.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's key.
     */
    @Override
    public Long getKey(BankCardRecord entity) {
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
