/*
 * Holds the name and schema version LazyDB gives its open helper; raising the version leads to an
 * upgrade call.
 */
package com.framework.sqlite;

/**
 * Name and schema version of a LazyDB database.
 */
public class DBParam {

    private String dbName;
    /**
     * Stays 1 unless set.
     */
    private int dbVersion = 1;

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }
}
