/*
 * Wraps APIModule.provideMessages as a Factory; every get asks the module again, so whether
 * callers share one Messages depends on what the module returns.
 */
package meltevel.com.corridorapp.module;

import meltevel.com.corridorapp.model.Messages;

import dagger.internal.Factory;

public final class APIModule_ProvideMessagesFactory implements Factory<Messages> {
  private final APIModule module;

  public APIModule_ProvideMessagesFactory(APIModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Messages get() {  
    Messages provided = module.provideMessages();
    // Null is rejected, since the provides method is not marked nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Messages> create(APIModule module) {  
    return new APIModule_ProvideMessagesFactory(module);
  }
}
