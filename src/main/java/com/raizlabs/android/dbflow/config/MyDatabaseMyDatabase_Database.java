/*
 * Describes one DBFlow database: constructing it registers this definition in the holder as the
 * database for Crash and adds a Crash_Adapter to its model adapters, while the name and version
 * are read from MyDatabase constants.
 */
package com.raizlabs.android.dbflow.config;

import meltevel.com.corridorapp.db.MyDatabase;
import meltevel.com.corridorapp.db.model.Crash;
import meltevel.com.corridorapp.db.model.Crash_Adapter;

/**
 * Generated definition of {@link MyDatabase}: its name, version and table adapters.
 */
public final class MyDatabaseMyDatabase_Database extends DatabaseDefinition {

	public MyDatabaseMyDatabase_Database(DatabaseHolder holder) {
		holder.putDatabaseForTable(Crash.class, this);
		modelAdapters.put(Crash.class, new Crash_Adapter(holder, this));
	}

	@Override
	public final String getDatabaseName() {
		return MyDatabase.NAME;
	}

	@Override
	public final int getDatabaseVersion() {
		return MyDatabase.VERSION;
	}
}
