/*
 * Groups a list of Reservation with the group id, month and year it belongs to; the list starts
 * empty.
 */
package meltevel.com.corridorapp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One group's reservations for one month of one year. Month and year come as text.
 */
public class Reservations {

    /**
     * An int that is 0 when never set, unlike the String group id on each Reservation.
     */
    private int groupId;
    /**
     * Text, so comparing it with Month.number needs parsing.
     */
    private String month;
    private String year;
    private List<Reservation> reservations = new ArrayList<>();

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    public void setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }
}
