/*
 * Builds the network object graph from AppModule and NetModule: the builder must receive both
 * modules before build, and initialize wraps each module method in a caching provider. Nothing is
 * created until an accessor is first called; retrofit() then also creates the Gson and
 * OkHttpClient it needs, reusing the same OkHttpClient that okHttpClient() returns.
 */
package meltevel.com.corridorapp.component;

import meltevel.com.corridorapp.module.AppModule;
import meltevel.com.corridorapp.module.NetModule;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.Retrofit;

/**
 * Application-wide singletons; each provider is scoped, so every accessor returns the same instance.
 */
public final class DaggerNetComponent implements NetComponent {
  private Provider<SharedPreferences> providesSharedPreferencesProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerNetComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The factories capture the builder, so module methods run lazily on first get; the Retrofit
   * factory reads the other provider fields only then, so their assignment order here does not
   * matter.
   */
  private void initialize(final Builder builder) {  
    this.providesSharedPreferencesProvider = ScopedProvider.create(new Factory<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        return builder.appModule.providesSharedPreferences();
      }
    });
    this.provideGsonProvider = ScopedProvider.create(new Factory<Gson>() {
      @Override
      public Gson get() {
        return builder.netModule.provideGson();
      }
    });
    this.provideOkHttpClientProvider = ScopedProvider.create(new Factory<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        return builder.netModule.provideOkHttpClient();
      }
    });
    this.provideRetrofitProvider = ScopedProvider.create(new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        // Gson comes from its own scoped provider even though no accessor exposes it, so Retrofit
        // always gets one shared instance.
        return builder.netModule.provideRetrofit(provideGsonProvider.get(), provideOkHttpClientProvider.get());
      }
    });
  }

  @Override
  public SharedPreferences sharedPreferences() {  
    return providesSharedPreferencesProvider.get();
  }

  @Override
  public Retrofit retrofit() {  
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {  
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private NetModule netModule;
  
    private Builder() {  
    }
  
    /**
     * Both modules are required; a missing one is reported here rather than on first use.
     */
    public NetComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException("netModule must be set");
      }
      return new DaggerNetComponent(this);
    }
  
    public Builder appModule(AppModule appModule) {  
      // Null is rejected immediately, so build can only fail for a setter never called.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  
    public Builder netModule(NetModule netModule) {  
      if (netModule == null) {
        throw new NullPointerException("netModule");
      }
      this.netModule = netModule;
      return this;
    }
  }
}
