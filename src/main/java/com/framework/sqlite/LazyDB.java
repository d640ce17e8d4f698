package com.framework.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An ORMLite database whose tables are made on first use: each call creates the table of its
 * @DatabaseTable class if it is missing. Errors are logged; reads then give an empty list.
 */
public class LazyDB {

    private static final String TAG = "LazyDB";

    private final Helper helper;
    private final int lockRetries;
    private final Set<Class<?>> readyTables = new HashSet<Class<?>>();
    private DBUpdateListener updateListener;

    /**
     * @param context     any context of the app
     * @param param       database name and version
     * @param lockRetries how many more times a call is tried while another connection locks the file
     */
    public LazyDB(Context context, DBParam param, int lockRetries) {
        this.helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                param.getDbName(), param.getDbVersion());
        this.lockRetries = Math.max(0, lockRetries);
    }

    /** Called when the stored database is older than DBParam's version. */
    public void setDBUpdateListener(DBUpdateListener listener) {
        this.updateListener = listener;
    }

    public synchronized <T> List<T> queryForAll(final Class<T> cls) {
        List<T> rows = run(cls, new Op<T, List<T>>() {
            @Override
            public List<T> apply(Dao<T, ?> dao) throws SQLException {
                return dao.queryForAll();
            }
        });
        return rows != null ? rows : new ArrayList<T>();
    }

    public synchronized <T> void delete(Class<T> cls, final List<T> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        run(cls, new Op<T, Integer>() {
            @Override
            public Integer apply(Dao<T, ?> dao) throws SQLException {
                return dao.delete(rows);
            }
        });
    }

    /** Inserts the row, or updates it when its id is stored already. */
    public synchronized <T> void insertOrUpdate(Class<T> cls, final T row) {
        if (row == null) {
            return;
        }
        run(cls, new Op<T, Object>() {
            @Override
            public Object apply(Dao<T, ?> dao) throws SQLException {
                return dao.createOrUpdate(row);
            }
        });
    }

    /** Updates the row by its id; a row that is not stored yet (no id, or no match) is inserted. */
    public synchronized <T> void update(Class<T> cls, final T row) {
        if (row == null) {
            return;
        }
        run(cls, new Op<T, Integer>() {
            @Override
            public Integer apply(Dao<T, ?> dao) throws SQLException {
                int changed = dao.extractId(row) != null ? dao.update(row) : 0;
                return changed > 0 ? changed : dao.create(row);
            }
        });
    }

    /** Drops the table with its rows; the next call on the class makes it again. */
    public synchronized void dropTable(Class<?> cls, boolean ignoreErrors) {
        readyTables.remove(cls);
        try {
            TableUtils.dropTable(helper.getConnectionSource(), cls, ignoreErrors);
        } catch (SQLException e) {
            Log.e(TAG, "dropTable " + cls.getSimpleName(), e);
        }
    }

    private interface Op<T, R> {
        R apply(Dao<T, ?> dao) throws SQLException;
    }

    private <T, R> R run(Class<T> cls, Op<T, R> op) {
        for (int attempt = 0; ; attempt++) {
            try {
                if (!readyTables.contains(cls)) {
                    TableUtils.createTableIfNotExists(helper.getConnectionSource(), cls);
                    readyTables.add(cls);
                }
                Dao<T, ?> dao = helper.getDao(cls);
                return op.apply(dao);
            } catch (SQLiteDatabaseLockedException | SQLException e) {
                if (!isLocked(e) || attempt >= lockRetries) {
                    Log.e(TAG, cls.getSimpleName(), e);
                    return null;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    private static boolean isLocked(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof SQLiteDatabaseLockedException) {
                return true;
            }
        }
        return false;
    }

    private class Helper extends OrmLiteSqliteOpenHelper {

        Helper(Context context, String dbName, int dbVersion) {
            super(context, dbName, null, dbVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            // Tables are made when first used.
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            if (updateListener != null) {
                updateListener.onUpgrade(database, connectionSource, oldVersion, newVersion);
            }
        }
    }
}
