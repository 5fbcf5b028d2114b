/*
 * Fieldless marker type; an instance carries nothing beyond its class.
 */
package meltevel.com.corridorapp.event;

public class SetupRotationEvent {
    public SetupRotationEvent() {}
}
