/*
 * Stateless marker object; only its type carries meaning, no fields.
 */
package meltevel.com.corridorapp.event;

public class RotationResumedEvent {
    public RotationResumedEvent(){};
}
