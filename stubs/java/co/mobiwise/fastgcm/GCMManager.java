package co.mobiwise.fastgcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for fastgcm's GCMManager, without Play Services: the registration id is made once and
 * kept in this stand-in's SharedPreferences, and pushes arrive through onMessageReceived, which the
 * push transport calls.
 */
public class GCMManager {

    private static final String PREFS = "fastgcm";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static GCMManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GCMListener> listeners = new CopyOnWriteArrayList<>();

    private GCMManager(Context context) {
        this.context = context;
    }

    /**
     * One manager per application.
     */
    public static synchronized GCMManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GCMManager(app);
        }
        return instance;
    }

    /**
     * Adds the listener and hands it the registration id on the main looper.
     */
    public void registerListener(final GCMListener listener) {
        listeners.add(listener);
        final String registrationId = getRegistrationId();
        mainHandler.post(() -> listener.onDeviceRegisted(registrationId));
    }

    /**
     * Removes the listener: it gets no more pushes.
     */
    public void unRegisterListener(GCMListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers a push to every registered listener, on the calling thread.
     */
    public void onMessageReceived(String from, Bundle data) {
        for (GCMListener listener : listeners) {
            listener.onMessage(from, data);
        }
    }

    private synchronized String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
        return registrationId;
    }
}
