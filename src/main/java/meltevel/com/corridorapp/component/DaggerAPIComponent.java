/*
 * Builds the object graph behind APIComponent and fills MyActivity's injected fields. The Builder
 * collects an APIModule and a required NetComponent. initialize() turns each dependency into a
 * Provider: values taken from NetComponent are wrapped in null-checking factories, and APIModule's
 * provisions are wrapped so that each is cached per component instance. inject() then hands all of
 * these to a single members injector.
 */
package meltevel.com.corridorapp.component;

import meltevel.com.corridorapp.MyActivity;
import meltevel.com.corridorapp.MyActivity_MembersInjector;
import meltevel.com.corridorapp.model.Contacts;
import meltevel.com.corridorapp.model.Floors;
import meltevel.com.corridorapp.model.Groups;
import meltevel.com.corridorapp.model.Messages;
import meltevel.com.corridorapp.model.Reservations;
import meltevel.com.corridorapp.model.Stairways;
import meltevel.com.corridorapp.module.APIModule;
import meltevel.com.corridorapp.module.APIModule_ProvideContactsFactory;
import meltevel.com.corridorapp.module.APIModule_ProvideFloorsFactory;
import meltevel.com.corridorapp.module.APIModule_ProvideGroupsFactory;
import meltevel.com.corridorapp.module.APIModule_ProvideMessagesFactory;
import meltevel.com.corridorapp.module.APIModule_ProvideReservationsFactory;
import meltevel.com.corridorapp.module.APIModule_ProvideStairwaysFactory;
import meltevel.com.corridorapp.module.APIModule_ProvidesAPIFactory;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class DaggerAPIComponent implements APIComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<Stairways> provideStairwaysProvider;
  private Provider<Floors> provideFloorsProvider;
  private Provider<Messages> provideMessagesProvider;
  private Provider<Reservations> provideReservationsProvider;
  private Provider<Groups> provideGroupsProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<APIModule.ApiInterface> providesAPIProvider;
  private Provider<Contacts> provideContactsProvider;
  private MembersInjector<MyActivity> myActivityMembersInjector;

  /**
   * Sets up every provider once, so each later inject() call reuses the same providers and the
   * same cached instances.
   */
  private DaggerAPIComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // This provider is not cached. Each get() asks NetComponent again, and a null result fails at
    // once instead of reaching the activity.
    this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final NetComponent netComponent = builder.netComponent;
      @Override
      public SharedPreferences get() {    
        SharedPreferences provided = netComponent.sharedPreferences();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    
    // ScopedProvider keeps the first value the module returns, so every activity injected by this
    // component instance shares one Stairways; the same holds for the Floors, Messages,
    // Reservations and Groups providers below.
    this.provideStairwaysProvider = ScopedProvider.create(APIModule_ProvideStairwaysFactory.create(builder.aPIModule));

    this.provideFloorsProvider = ScopedProvider.create(APIModule_ProvideFloorsFactory.create(builder.aPIModule));

    this.provideMessagesProvider = ScopedProvider.create(APIModule_ProvideMessagesFactory.create(builder.aPIModule));

    this.provideReservationsProvider = ScopedProvider.create(APIModule_ProvideReservationsFactory.create(builder.aPIModule));

    this.provideGroupsProvider = ScopedProvider.create(APIModule_ProvideGroupsFactory.create(builder.aPIModule));

    // It must be created before providesAPIProvider, which takes it as its dependency.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final NetComponent netComponent = builder.netComponent;
      @Override
      public Retrofit get() {    
        Retrofit provided = netComponent.retrofit();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The API interface is built from NetComponent's Retrofit only on the first get() and is then
    // reused.
    this.providesAPIProvider = ScopedProvider.create(APIModule_ProvidesAPIFactory.create(builder.aPIModule, retrofitProvider));

    this.provideContactsProvider = ScopedProvider.create(APIModule_ProvideContactsFactory.create(builder.aPIModule));

    // The providers must follow the parameter order of MyActivity_MembersInjector.create. The
    // no-op injector means no fields are filled for MyActivity's supertypes.
    this.myActivityMembersInjector = MyActivity_MembersInjector.create(
        (MembersInjector) MembersInjectors.noOp(), 
        sharedPreferencesProvider, 
        provideStairwaysProvider, 
        provideFloorsProvider, 
        provideMessagesProvider, 
        provideReservationsProvider, 
        provideGroupsProvider, 
        providesAPIProvider, 
        provideContactsProvider);
  }

  @Override
  public void inject(MyActivity activity) {  
    // Every injection goes through the injector built in initialize(), so calling inject() twice
    // refills the fields with the same scoped instances.
    myActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private APIModule aPIModule;
    private NetComponent netComponent;
  
    private Builder() {  
    }
  
    /**
     * A missing APIModule is replaced by a default instance, but a missing NetComponent cannot be
     * replaced and makes build() throw.
     */
    public APIComponent build() {  
      if (aPIModule == null) {
        this.aPIModule = new APIModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException("netComponent must be set");
      }
      return new DaggerAPIComponent(this);
    }
  
    /**
     * Null is rejected here so that build() can tell "not set" apart from a bad argument.
     */
    public Builder aPIModule(APIModule aPIModule) {  
      if (aPIModule == null) {
        throw new NullPointerException("aPIModule");
      }
      this.aPIModule = aPIModule;
      return this;
    }
  
    public Builder netComponent(NetComponent netComponent) {  
      if (netComponent == null) {
        throw new NullPointerException("netComponent");
      }
      this.netComponent = netComponent;
      return this;
    }
  }
}
