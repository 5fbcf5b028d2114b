package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for DBFlow's BaseContentProvider; only its column-name lookup type is used.
 */
public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
