/*
 * Starts MainActivity in a new task whenever a broadcast reaches this receiver, and prints any
 * exception the launch raises instead of rethrowing it.
 */
package meltevel.com.corridorapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    public BootReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try
        {
            Intent mainIntent = new Intent(context,MainActivity.class);
            // A receiver's context is not an Activity, so starting an activity from it needs this
            // flag.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
        catch( Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
