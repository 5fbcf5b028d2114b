package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow's Condition: "column operation ?" with the value bound as a parameter.
 */
public class Condition implements SQLCondition {

    private final String column;
    private final String operation;
    private final Object value;

    public Condition(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column).append(operation).append('?');
        args.add(String.valueOf(value));
    }
}
