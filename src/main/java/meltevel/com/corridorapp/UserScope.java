/*
 * Declares UserScope as a custom javax.inject scope annotation.
 */
package meltevel.com.corridorapp;

import javax.inject.Scope;

@Scope
public @interface UserScope {
}
