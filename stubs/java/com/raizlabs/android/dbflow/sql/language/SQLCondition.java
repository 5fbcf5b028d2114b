package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for DBFlow's SQLCondition: a WHERE term. It appends its SQL with "?" in place of each
 * value and adds the values, in order, to args.
 */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
