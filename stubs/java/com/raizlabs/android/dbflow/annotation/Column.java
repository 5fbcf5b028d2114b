package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for DBFlow's @Column: marks a stored field.
 */
public @interface Column {
}
