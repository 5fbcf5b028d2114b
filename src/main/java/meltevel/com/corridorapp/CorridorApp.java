package meltevel.com.corridorapp;

import meltevel.com.corridorapp.component.APIComponent;
import meltevel.com.corridorapp.component.DaggerAPIComponent;
import meltevel.com.corridorapp.component.DaggerNetComponent;
import meltevel.com.corridorapp.component.NetComponent;
import meltevel.com.corridorapp.db.model.Crash;
import meltevel.com.corridorapp.module.AppModule;
import meltevel.com.corridorapp.module.NetModule;
import meltevel.com.corridorapp.remote.APIService;

import android.app.Application;
import android.content.Intent;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Builds the components once per process. An uncaught crash is recorded as a Crash row (in seconds)
 * and the display is started afresh.
 */
public class CorridorApp extends Application {

    private NetComponent netComponent;
    private APIComponent apiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        // The system property corridor.endpoint, when set, replaces the server address.
        netComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(System.getProperty("corridor.endpoint", APIService.ENDPOINT)))
                .build();
        apiComponent = DaggerAPIComponent.builder()
                .netComponent(netComponent)
                .build();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ex.printStackTrace();
                new Crash(System.currentTimeMillis() / 1000).save();
                restartApp();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    public APIComponent getAPIComponent() {
        return apiComponent;
    }

    /**
     * Opens MainActivity in a new task, clearing the activities above it.
     */
    public void restartApp() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
