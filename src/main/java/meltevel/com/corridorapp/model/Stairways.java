/*
 * Wraps a list of strings that starts empty; the getter returns the stored list itself.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

public class Stairways {

    private List<String> stairways = new ArrayList<>();

    public List<String> getStairways() {
        return stairways;
    }

    public void setStairways(List<String> stairways) {
        this.stairways = stairways;
    }
}
