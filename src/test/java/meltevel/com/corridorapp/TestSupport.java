package meltevel.com.corridorapp;

import meltevel.com.corridorapp.model.Site;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: answers of the backend stand-in arrive on OkHttp's threads and are
 * handed to the main looper, so tests run that looper until what they wait for holds.
 */
final class TestSupport {
    static final String USER = "manager";
    static final String PASSWORD = "corridor123";

    private TestSupport() {
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Stores what setup stores through the app's own MyActivity, with the site as the backend
     * stand-in answers it (index 0 of the user's cooperatives); a null stairway stops before it.
     */
    static MyActivity store(boolean site, String stairway) throws Exception {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).create().get();
        activity.setUserID("1");
        activity.setUserPassword(PASSWORD);
        if (site) {
            Site first = activity.getApiInterface().housing_cooperatives("1").execute().body().getSites().get(0);
            activity.setSite(first);
        }
        if (stairway != null) {
            activity.setStairway(stairway);
        }
        return activity;
    }
}
