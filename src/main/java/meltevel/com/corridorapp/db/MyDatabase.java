/*
 * Names the DBFlow database and its schema version; the Crash table belongs to it.
 */
package meltevel.com.corridorapp.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = MyDatabase.NAME, version = MyDatabase.VERSION)
public class MyDatabase
{
    public static final String NAME = "PremisesStairway";

    public static final int VERSION = 1;
}
