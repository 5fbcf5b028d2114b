/*
 * Carries an int group value, set through the constructor and changeable later by its setter.
 */
package meltevel.com.corridorapp.event;

public class ReservationUpdated {

    private int group;

    public ReservationUpdated(int group) {
        setGroup(group);
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
