package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's DatabaseDefinition: one SQLite database (file NAME.db) and the adapters of
 * its tables. The generated subclass names it and puts the adapters in.
 */
public abstract class DatabaseDefinition {

    protected final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();

    private DatabaseWrapper database;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    /**
     * Opens the database; on first creation every table is created from its adapter's creation query.
     */
    void open(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, getDatabaseName() + ".db", null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> adapter : modelAdapters.values()) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        database = new DatabaseWrapper(helper.getWritableDatabase());
    }

    public DatabaseWrapper getWritableDatabase() {
        return database;
    }
}
