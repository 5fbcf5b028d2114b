/*
 * Saves by checking whether the row exists and then updating or inserting, and deletes by primary
 * key; unlike DBFlow, this stub sends no model-change notification after either.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow's ModelAdapter: the generated per-table binding (subclasses such as
 * Crash_Adapter) plus saving and deleting a model with it. Values go to SQLite as bound parameters.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String columnName);

    /**
     * Updates the model's row when it exists, otherwise inserts it and takes the new row id.
     */
    public void save(T model) {
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        if (exists(model, wrapper)) {
            ContentValues values = new ContentValues();
            bindToContentValues(values, model);
            List<String> args = new ArrayList<>();
            String where = primaryWhere(model, args);
            wrapper.getDatabase().update(getTableName(), values, where, args.toArray(new String[0]));
        } else {
            SQLiteDatabase database = wrapper.getDatabase();
            DatabaseStatement statement = new DatabaseStatement(database.compileStatement(getInsertStatementQuery()));
            try {
                bindToInsertStatement(statement, model, 0);
                // The result is stored as the model's id even when it is -1, whereas DBFlow stores
                // it only when the insert succeeds.
                updateAutoIncrement(model, statement.executeInsert());
            } finally {
                statement.close();
            }
        }
    }

    /**
     * Deletes the model's row; the model's id goes back to 0, so saving it again inserts a new row.
     */
    public void delete(T model) {
        List<String> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        databaseDefinition.getWritableDatabase().getDatabase()
                .delete(getTableName(), where, args.toArray(new String[0]));
        updateAutoIncrement(model, 0);
    }

    private String primaryWhere(T model, List<String> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }
}
