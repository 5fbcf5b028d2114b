/*
 * Maps Crash objects to and from SQLite rows for DBFlow. Insert binding leaves out id so the
 * database assigns it, and updateAutoIncrement writes that id back into the model. Full binding
 * adds id in front of dateTime, so statement positions line up with the compiled query. Cursor
 * loading falls back to 0 for missing or null columns.
 */
package meltevel.com.corridorapp.db.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Generated adapter that binds the properties of {@link Crash} to the corresponding
 * {@link DatabaseStatement} or {@link android.content.ContentValues} and loads them from a cursor.
 */
public final class Crash_Adapter extends ModelAdapter<Crash> {

	public Crash_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<Crash> getModelClass() {
		return Crash.class;
	}

	@Override
	public final String getTableName() {
		return "`Crash`";
	}


	@Override
	public final void updateAutoIncrement(Crash model, Number id) {
	    // Called after an insert to store the id the database assigned, so exists() and the
	    // primary-key clause can find the row.
	    model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(Crash model) {
    return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
    return "id";
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
	  return Crash_Table.getAllColumnProperties();
	}

	@Override
	public final void bindToInsertValues(ContentValues values, Crash model) {
	  values.put(Crash_Table.dateTime.getCursorKey(), model.dateTime);
	}

	@Override
	public final void bindToContentValues(ContentValues values, Crash model) {
	  // The key columns come first, and the insert columns are added by reusing
	  // bindToInsertValues.
	  values.put(Crash_Table.id.getCursorKey(), model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Crash model, int start) {
	  // Positions are 1-based and shifted by start. With start 0 (the insert query) dateTime goes
	  // to position 1.
	  statement.bindLong(start + 1, model.dateTime);
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, Crash model) {
	  statement.bindLong(1, model.id);
		// id takes position 1, and start=1 then puts dateTime at position 2, which matches the
		// column order of getCompiledStatementQuery.
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final String getInsertStatementQuery() {
	  return "INSERT INTO `Crash`(`dateTime`) VALUES (?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
	  return "INSERT INTO `Crash`(`id`,`dateTime`) VALUES (?,?)";
	}

	@Override
	public final String getCreationQuery() {
	  // Because of ON CONFLICT REPLACE, saving a row with an id that already exists replaces that
	  // row instead of failing.
	  return "CREATE TABLE IF NOT EXISTS `Crash`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`dateTime` INTEGER, UNIQUE(`id`) ON CONFLICT REPLACE);";
	}

	@Override
	public final void loadFromCursor(Cursor cursor, Crash model) {
		int index_id = cursor.getColumnIndex("id");
		// getColumnIndex returns -1 when a projection leaves the column out. Both that case and
		// SQL NULL give 0.
		if(index_id != -1 && !cursor.isNull(index_id)) {
			model.id = cursor.getLong(index_id);
		} else {
			model.id = 0;
		}
		int index_dateTime = cursor.getColumnIndex("dateTime");
		if(index_dateTime != -1 && !cursor.isNull(index_dateTime)) {
			model.dateTime = cursor.getLong(index_dateTime);
		} else {
			model.dateTime = 0;
		}
	}

	@Override
	public final boolean exists(Crash model, DatabaseWrapper wrapper) {
    // An unsaved model has id 0, so the check short-circuits to false without running a query.
    return model.id > 0 && new Select(Method.count()).from(Crash.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(Crash model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Crash_Table.id.eq(model.id));
    return clause;
	}

	@Override
	public final Crash newInstance() {
		return new Crash();
	}

	@Override
	public final BaseProperty getProperty(String columnName) {
	  return Crash_Table.getProperty(columnName);
	}

}
