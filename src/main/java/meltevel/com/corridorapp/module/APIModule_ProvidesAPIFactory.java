/*
 * Builds the API interface by passing the Retrofit from retrofitProvider to APIModule.providesAPI
 * on each get; nothing is cached here, so sharing depends on how the component wraps this factory.
 * A null result throws NullPointerException.
 */
package meltevel.com.corridorapp.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class APIModule_ProvidesAPIFactory implements Factory<APIModule.ApiInterface> {
  private final APIModule module;
  private final Provider<Retrofit> retrofitProvider;

  public APIModule_ProvidesAPIFactory(APIModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIModule.ApiInterface get() {  
    // The Retrofit is fetched from its provider before each module call.
    APIModule.ApiInterface provided = module.providesAPI(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<APIModule.ApiInterface> create(APIModule module, Provider<Retrofit> retrofitProvider) {  
    return new APIModule_ProvidesAPIFactory(module, retrofitProvider);
  }
}
