/*
 * Dagger members injector for MyActivity that holds one provider per @Inject field. When
 * injectMembers runs, it first lets the supertype injector handle AppCompatActivity's members,
 * then assigns each of MyActivity's fields from its provider. The static create method is the
 * factory that builds the injector from those same providers. Apart from the providers, the
 * injector keeps no state, so one instance can inject many activities.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.model.Contacts;
import meltevel.com.corridorapp.model.Floors;
import meltevel.com.corridorapp.model.Groups;
import meltevel.com.corridorapp.model.Messages;
import meltevel.com.corridorapp.model.Reservations;
import meltevel.com.corridorapp.model.Stairways;
import meltevel.com.corridorapp.module.APIModule;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyActivity_MembersInjector implements MembersInjector<MyActivity> {
  /**
   * One provider per injected field of MyActivity, kept for the injector's lifetime. Whether get
   * returns a shared object or a fresh one is decided by each provider's binding, not here.
   */
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Stairways> stairwaysProvider;
  private final Provider<Floors> floorsProvider;
  private final Provider<Messages> messagesProvider;
  private final Provider<Reservations> reservationsProvider;
  private final Provider<Groups> groupsProvider;
  private final Provider<APIModule.ApiInterface> apiInterfaceProvider;
  private final Provider<Contacts> contactsProvider;

  public MyActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Stairways> stairwaysProvider,
      Provider<Floors> floorsProvider,
      Provider<Messages> messagesProvider,
      Provider<Reservations> reservationsProvider,
      Provider<Groups> groupsProvider,
      Provider<APIModule.ApiInterface> apiInterfaceProvider,
      Provider<Contacts> contactsProvider) {
    // These checks run only when Java assertions are enabled. Without them, a null provider would
    // first fail when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert stairwaysProvider != null;
    this.stairwaysProvider = stairwaysProvider;
    assert floorsProvider != null;
    this.floorsProvider = floorsProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
    assert reservationsProvider != null;
    this.reservationsProvider = reservationsProvider;
    assert groupsProvider != null;
    this.groupsProvider = groupsProvider;
    assert apiInterfaceProvider != null;
    this.apiInterfaceProvider = apiInterfaceProvider;
    assert contactsProvider != null;
    this.contactsProvider = contactsProvider;
  }

  @Override
  public void injectMembers(MyActivity instance) {
    // A null target is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, then the fields are assigned in declaration order by direct field
    // access. This works because MyActivity's fields are package-private and this class shares its
    // package.
    supertypeInjector.injectMembers(instance);
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.stairways = stairwaysProvider.get();
    instance.floors = floorsProvider.get();
    instance.messages = messagesProvider.get();
    instance.reservations = reservationsProvider.get();
    instance.groups = groupsProvider.get();
    instance.apiInterface = apiInterfaceProvider.get();
    instance.contacts = contactsProvider.get();
  }

  public static MembersInjector<MyActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Stairways> stairwaysProvider,
      Provider<Floors> floorsProvider,
      Provider<Messages> messagesProvider,
      Provider<Reservations> reservationsProvider,
      Provider<Groups> groupsProvider,
      Provider<APIModule.ApiInterface> apiInterfaceProvider,
      Provider<Contacts> contactsProvider) {
    // Passes the arguments straight to the constructor in the same order.
    return new MyActivity_MembersInjector(
        supertypeInjector,
        sharedPreferencesProvider,
        stairwaysProvider,
        floorsProvider,
        messagesProvider,
        reservationsProvider,
        groupsProvider,
        apiInterfaceProvider,
        contactsProvider);
  }
}
