package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for DBFlow's From/Where: the table of a Select and its WHERE conditions, joined with
 * AND. Values are bound as parameters of the query.
 */
public class From<T> {

    private final String columns;
    private final Class<T> table;
    private final List<SQLCondition> conditions = new ArrayList<>();

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    public From<T> where(SQLCondition... conditions) {
        this.conditions.addAll(Arrays.asList(conditions));
        return this;
    }

    /**
     * Loads every matching row as a model, in the table's database.
     */
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        Cursor cursor = query(FlowManager.getWritableDatabaseForTable(table));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first column of the first row as a long (the count for a Select(Method.count())), 0 if no row.
     */
    public long count(DatabaseWrapper wrapper) {
        Cursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        List<String> args = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        return wrapper.getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
