/*
 * Dagger module that keeps the Application given to its constructor and builds the default
 * SharedPreferences from it on request.
 */
package meltevel.com.corridorapp.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-level objects: the app's default SharedPreferences.
 */
@Module
public class AppModule {
    Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    public SharedPreferences providesSharedPreferences() {
        // Because of @Singleton, a singleton-scoped component calls this once and gives every
        // injection point the same preferences object.
        return PreferenceManager.getDefaultSharedPreferences(mApplication);
    }
}
