package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for DBFlow's @Table: marks a model stored in the given database.
 */
public @interface Table {
    Class<?> database();
}
