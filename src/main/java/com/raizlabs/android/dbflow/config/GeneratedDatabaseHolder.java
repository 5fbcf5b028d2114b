package com.raizlabs.android.dbflow.config;

/**
 * Generated holder of the app's databases, loaded by FlowManager.init.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

	public GeneratedDatabaseHolder() {
		new MyDatabaseMyDatabase_Database(this);
	}
}
