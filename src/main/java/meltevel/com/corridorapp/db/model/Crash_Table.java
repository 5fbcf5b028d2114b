/*
 * Holds the Crash columns as typed properties for building queries. It also resolves column names
 * back to those properties, which the adapter and the content-provider converter both use.
 */
package meltevel.com.corridorapp.db.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

/**
 * Generated column properties of the {@link Crash} table, used by the {@link Crash_Adapter}
 * to load a particular field and perform updates based on that value.
 */
public final class Crash_Table {

	/**
	 * Content-provider lookups go through getProperty, so they accept the same names and throw on
	 * the same bad names.
	 */
	public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String columnName) {
			return getProperty(columnName);
		}
	};

	public static final LongProperty id = new LongProperty(Crash.class, "id");

	public static final LongProperty dateTime = new LongProperty(Crash.class, "dateTime");

	public final static IProperty[] getAllColumnProperties(){
		// A new array is built on each call, listed in id, dateTime order.
		return new IProperty[]{id, dateTime};
	}

	public static BaseProperty getProperty(String columnName)  {
		// Names are backtick-quoted before matching, so both "id" and "`id`" resolve. Any other
		// name, including one from another table, throws IllegalArgumentException.
		switch (QueryBuilder.quoteIfNeeded(columnName)) {
			case "`id`":
				return id;
			case "`dateTime`":
				return dateTime;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}
}
