/*
 * Exposes APIModule.provideGroups as a Factory whose get repeats the module call each time and
 * throws NullPointerException on a null result.
 */
package meltevel.com.corridorapp.module;

import meltevel.com.corridorapp.model.Groups;

import dagger.internal.Factory;

public final class APIModule_ProvideGroupsFactory implements Factory<Groups> {
  private final APIModule module;

  public APIModule_ProvideGroupsFactory(APIModule module) {  
    // Only checked when assertions are on, so a null module shows up later as a failing get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Groups get() {  
    Groups provided = module.provideGroups();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Groups> create(APIModule module) {  
    return new APIModule_ProvideGroupsFactory(module);
  }
}
