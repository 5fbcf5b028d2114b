/*
 * Holds a floor number and a household list, and turns the list into four display strings: last
 * names and household numbers, each split into a left and a right column. generateHouseholds must
 * run again after the list changes, because the getters return only what the last run built, and
 * setHouseholds swaps the list without rebuilding.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

public class Floor {

    private String floorNumber;
    private List<Household> households = new ArrayList<>();
    /**
     * Column texts start as empty strings, so before any setter or generateHouseholds call the
     * getters return empty text rather than null.
     */
    private String householdsR = "", householdsL = "";
    private String householdsNR ="", householdsNL = "";
    public String getHouseholdsR() {
        return householdsR;
    }
    public String getHouseholdsNR() { return householdsNR; }

    public void generateHouseholds() {
        // Clearing first makes each run rebuild the columns instead of appending to the previous
        // run's text.
        householdsR = "";
        householdsL = "";
        householdsNL = "";
        householdsNR = "";

        for(int i = 0; i <  households.size(); i++) {

            // Positions alternate: index 0 goes left and index 1 goes right. With households A, B,
            // C the result is left "A\nC" and right "B", and the numbers split the same way.
            boolean isEven = (((i + 1) % 2)) == 0;
            String householdNumber = households.get(i).getHouseholdNumber();
            String household= households.get(i).getLastName();

            if(household.length() > 29) {
            }

            // the last entry of each column gets no trailing line break
            if(i < households.size() - 2) {
                household += "\n";
                householdNumber += "\n";
            }

            if(isEven) {
                setHouseholdsR(getHouseholdsR() + household);
                setHouseholdsNR(getHouseholdsNR() + householdNumber);
            }
            else {
                setHouseholdsL(getHouseholdsL() + household);
                setHouseholdsNL(getHouseholdsNL() + householdNumber);
            }
        }
    }

    public void setHouseholdsNR(String householdsNR) {
        this.householdsNR = householdsNR;
    }

    public String getHouseholdsNL() {
        return householdsNL;
    }

    public void setHouseholdsR(String householdsR) {
        this.householdsR = householdsR;
    }

    public String getHouseholdsL() {
        return householdsL;
    }

    public void setHouseholdsL(String householdsL) {
        this.householdsL = householdsL;
    }

    public void setHouseholdsNL(String householdsNL) {
        this.householdsNL = householdsNL;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public List<Household> getHouseholds() {
        return households;
    }

    public void setHouseholds(List<Household> households) {
        this.households = households;
    }
}
