package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for DBFlow's @PrimaryKey: marks the key field, numbered by SQLite when autoincrement.
 */
public @interface PrimaryKey {
    boolean autoincrement() default false;
}
