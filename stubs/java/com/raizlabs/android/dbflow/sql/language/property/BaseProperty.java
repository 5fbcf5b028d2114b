package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Stand-in for DBFlow's BaseProperty: a column of a table.
 */
public class BaseProperty implements IProperty {

    private final String name;

    public BaseProperty(Class<?> table, String name) {
        this.name = name;
    }

    /**
     * The quoted column name, e.g. "`dateTime`".
     */
    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    /**
     * The key a column's value is put under in ContentValues: the quoted column name.
     */
    public String getCursorKey() {
        return getQuery();
    }
}
