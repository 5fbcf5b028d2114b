package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for DBFlow's QueryBuilder: quoting of SQL names in backticks.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * Wraps the name in backticks unless it already is, so "id" and "`id`" both give "`id`".
     */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}
