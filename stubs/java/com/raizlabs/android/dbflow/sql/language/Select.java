package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow's Select: SELECT of the given columns, or of all ("*") when none are given.
 */
public class Select {

    private final String columns;

    public Select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? ", " : "").append(property.getQuery());
        }
        this.columns = properties.length == 0 ? "*" : columns.toString();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(columns, table);
    }
}
