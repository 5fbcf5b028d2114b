/*
 * Pairs a household number and a last name, both text that stays null until set; the number is a
 * String, so any leading zeros are kept.
 */
package meltevel.com.corridorapp.model;

public class Household {

    private String householdNumber;
    private String lastName;

    public String getHouseholdNumber() {
        return householdNumber;
    }

    public void setHouseholdNumber(String householdNumber) {
        this.householdNumber = householdNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
