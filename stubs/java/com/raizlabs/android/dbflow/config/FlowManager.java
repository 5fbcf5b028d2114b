package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashSet;

/**
 * Stand-in for DBFlow's FlowManager: loads the app's generated database holder
 * (com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder) and opens its databases.
 */
public final class FlowManager {

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Call once from Application.onCreate. Calling it again (a new Application) replaces the
     * databases opened before with ones opened on the given context.
     */
    public static void init(Context context) {
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No GeneratedDatabaseHolder found", e);
        }
        for (DatabaseDefinition database : new LinkedHashSet<>(holder.databaseForTable.values())) {
            database.open(context.getApplicationContext());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) holder.databaseForTable.get(table).modelAdapters.get(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return holder.databaseForTable.get(table).getWritableDatabase();
    }
}
