/*
 * Presents APIModule.provideStairways as a Factory; get calls the module on every request and
 * keeps nothing between calls.
 */
package meltevel.com.corridorapp.module;

import meltevel.com.corridorapp.model.Stairways;

import dagger.internal.Factory;

public final class APIModule_ProvideStairwaysFactory implements Factory<Stairways> {
  private final APIModule module;

  public APIModule_ProvideStairwaysFactory(APIModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Stairways get() {  
    Stairways provided = module.provideStairways();
    // Refuses a null Stairways with a NullPointerException naming the non-nullable rule.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Stairways> create(APIModule module) {  
    return new APIModule_ProvideStairwaysFactory(module);
  }
}
