/*
 * Wraps a SQLiteStatement but binds only longs, unlike DBFlow's, which also binds strings, blobs
 * and null.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Stand-in for DBFlow's DatabaseStatement: a compiled SQLite statement with bound parameters.
 */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
