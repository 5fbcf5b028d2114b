/*
 * Wraps a list of Floor that starts empty; the getter hands out the stored list, not a copy.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

public class Floors {

    private List<Floor> floors = new ArrayList<>();

    public List<Floor> getFloors() {
        return floors;
    }

    public void setFloors(List<Floor> floors) {
        this.floors = floors;
    }
}
