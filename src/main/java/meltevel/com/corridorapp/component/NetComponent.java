/*
 * Singleton-scoped component over AppModule and NetModule. It exposes SharedPreferences, Retrofit
 * and an OkHttpClient, so dependent components such as APIComponent can read them.
 */
package meltevel.com.corridorapp.component;

import meltevel.com.corridorapp.module.AppModule;
import meltevel.com.corridorapp.module.NetModule;

import android.content.SharedPreferences;

import com.squareup.okhttp.OkHttpClient;

import dagger.Component;

import javax.inject.Singleton;

import retrofit.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})

public interface NetComponent {
    SharedPreferences sharedPreferences();

    Retrofit retrofit();

    OkHttpClient okHttpClient();
}
