/*
 * Same shape as the site selection type: one final int position.
 */
package meltevel.com.corridorapp.event;

public class StairwaySelectedEvent {
    public final int position;
    public StairwaySelectedEvent(int position) {
        this.position = position;
    }
}
