/*
 * Carries one reservation's ids, date, hour and stairway household number, all as text with plain
 * accessors; every field is null until set.
 */
package meltevel.com.corridorapp.model;

/**
 * One booked hour. Date is yyyy-MM-dd and hour the hour of day, both as text.
 */
public class Reservation {

    private String reservationId;
    /**
     * Text here, while Reservations.groupId is an int, so matching the two needs a conversion.
     */
    private String groupId;
    private String date;
    /**
     * Being text, hours compare as strings: "9" sorts after "10" unless padded.
     */
    private String hour;
    private String stairwayHouseholdNumber;

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getStairwayHouseholdNumber() {
        return stairwayHouseholdNumber;
    }

    public void setStairwayHouseholdNumber(String stairwayHouseholdNumber) {
        this.stairwayHouseholdNumber = stairwayHouseholdNumber;
    }
}
