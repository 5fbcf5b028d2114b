/*
 * A DBFlow row that records one crash by its timestamp. The static helpers count the recent
 * crashes or remove all of them.
 */
package meltevel.com.corridorapp.db.model;

import meltevel.com.corridorapp.db.MyDatabase;

import android.util.Log;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

@Table(database = MyDatabase.class)
public class Crash extends BaseModel
{
    @PrimaryKey(autoincrement = true)
    long id;
    @Column
    public long dateTime;

    public Crash(long dateTime) {
        this.dateTime = dateTime;
    }

    public Crash() {
    }

    public static long getCrashesInLastTwoMinutes() {
        // Timestamps are compared in whole seconds, so stored dateTime values must be in seconds
        // as well. The window is (now−120, now]: at now=1000 it counts rows with 881 ≤ dateTime ≤
        // 1000.
        long currentTime = System.currentTimeMillis()/1000;
        List<Crash> crashes= new Select()
                .from(Crash.class)
                .where(Crash_Table.dateTime.greaterThan(currentTime-120),
                        Crash_Table.dateTime.lessThanOrEq(currentTime))
                .queryList();
        // Every matching row is loaded just to be counted. An empty window returns 0.
        return crashes.size();
    }

    public static void deleteAllCrashes() {
        // Rows are loaded first and then deleted one by one. An empty table just logs size 0.
        List<Crash> crashes= new Select()
                .from(Crash.class)
                .queryList();
        Log.d("DeleteAllCrashes", "size:"+crashes.size());
        for (int i = 0; i < crashes.size(); i++)
            crashes.get(i).delete();
    }
}
