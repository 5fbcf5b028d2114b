package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for DBFlow's @Database: names a database and its version. The definition that opens it
 * is written by hand in generated style (config.GeneratedDatabaseHolder).
 */
public @interface Database {
    String name();

    int version();
}
