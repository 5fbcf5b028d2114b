/*
 * Turns APIModule.provideFloors into a Factory; no instance is kept, so each get returns whatever
 * the module hands back that time.
 */
package meltevel.com.corridorapp.module;

import meltevel.com.corridorapp.model.Floors;

import dagger.internal.Factory;

public final class APIModule_ProvideFloorsFactory implements Factory<Floors> {
  private final APIModule module;

  public APIModule_ProvideFloorsFactory(APIModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Floors get() {  
    Floors provided = module.provideFloors();
    // A null Floors is refused here rather than passed on to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Floors> create(APIModule module) {  
    return new APIModule_ProvideFloorsFactory(module);
  }
}
