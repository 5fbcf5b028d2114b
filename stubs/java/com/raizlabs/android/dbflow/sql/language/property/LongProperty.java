package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for DBFlow's LongProperty: comparisons of a long column; the value is bound as a parameter.
 */
public class LongProperty extends BaseProperty {

    public LongProperty(Class<?> table, String name) {
        super(table, name);
    }

    public Condition eq(long value) {
        return new Condition(getQuery(), "=", value);
    }

    public Condition greaterThan(long value) {
        return new Condition(getQuery(), ">", value);
    }

    public Condition lessThanOrEq(long value) {
        return new Condition(getQuery(), "<=", value);
    }
}
