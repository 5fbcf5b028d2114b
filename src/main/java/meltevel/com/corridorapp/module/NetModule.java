/*
 * Dagger module that builds the networking chain. A Gson with underscore field naming and a plain
 * OkHttpClient are provided as singletons, and Dagger passes both into provideRetrofit, which
 * joins them with the base URL given to the constructor.
 */
package meltevel.com.corridorapp.module;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Network objects: the server's JSON uses lower-case, underscored field names (site_id for siteId).
 */
@Module
public class NetModule {
    /**
     * Retrofit resolves every relative path of the API interface against this value.
     */
    String mBaseUrl;

    public NetModule(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    /**
     * Both parameters come from the two providers above, so every Retrofit user shares one Gson
     * and one client.
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(mBaseUrl)
                .client(okHttpClient)
                .build();
    }
}
