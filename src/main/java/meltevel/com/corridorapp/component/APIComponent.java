/*
 * Declares a user-scoped injector that builds on NetComponent plus APIModule to fill MyActivity's
 * injected fields.
 */
package meltevel.com.corridorapp.component;

import meltevel.com.corridorapp.MyActivity;
import meltevel.com.corridorapp.UserScope;
import meltevel.com.corridorapp.module.APIModule;

import dagger.Component;

@UserScope
@Component(
        dependencies = NetComponent.class,
        modules = {APIModule.class}
)
public interface APIComponent {

    void inject(MyActivity activity);
}
