/*
 * Carries one final int position, fixed at construction and never changed.
 */
package meltevel.com.corridorapp.event;

public class SiteSelectedEvent {
    public final int position;

    public SiteSelectedEvent(int position) {
        this.position = position;
    }
}
