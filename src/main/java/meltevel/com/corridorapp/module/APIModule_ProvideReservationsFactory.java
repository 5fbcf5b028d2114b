/*
 * Feeds APIModule.provideReservations through a Factory: each get makes a fresh module call and
 * checks its result, and create is a static shorthand for the constructor.
 */
package meltevel.com.corridorapp.module;

import meltevel.com.corridorapp.model.Reservations;

import dagger.internal.Factory;

public final class APIModule_ProvideReservationsFactory implements Factory<Reservations> {
  private final APIModule module;

  public APIModule_ProvideReservationsFactory(APIModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Reservations get() {  
    Reservations provided = module.provideReservations();
    // A null result throws NullPointerException here instead of reaching an injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Reservations> create(APIModule module) {  
    return new APIModule_ProvideReservationsFactory(module);
  }
}
