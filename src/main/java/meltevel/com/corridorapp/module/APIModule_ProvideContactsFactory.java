/*
 * Adapts APIModule.provideContacts to Dagger's Factory: every get calls the module anew with no
 * caching, and a null result becomes a NullPointerException.
 */
package meltevel.com.corridorapp.module;

import meltevel.com.corridorapp.model.Contacts;

import dagger.internal.Factory;

public final class APIModule_ProvideContactsFactory implements Factory<Contacts> {
  private final APIModule module;

  public APIModule_ProvideContactsFactory(APIModule module) {  
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Contacts get() {  
    Contacts provided = module.provideContacts();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Contacts> create(APIModule module) {  
    return new APIModule_ProvideContactsFactory(module);
  }
}
