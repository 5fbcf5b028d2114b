package com.raizlabs.android.dbflow.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's DatabaseHolder: which database holds each table. The app's generated
 * GeneratedDatabaseHolder fills it.
 */
public abstract class DatabaseHolder {

    final Map<Class<?>, DatabaseDefinition> databaseForTable = new LinkedHashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
    }
}
