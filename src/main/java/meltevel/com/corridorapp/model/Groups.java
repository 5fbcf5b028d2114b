/*
 * Indexes reservation data by group id, keeping one Years tree per group and creating it on first
 * use in addReservations.
 */
package meltevel.com.corridorapp.model;

import java.util.Hashtable;

public class Groups {
    Hashtable<Integer, Years> years = new Hashtable<>();

    public boolean hasGroup(int group_id) {
        return years.containsKey(group_id);
    }

    public void addReservations(Reservations reservations) {
        Years yearsObj;
        if(hasGroup(reservations.getGroupId())) {
            yearsObj = getYears(reservations.getGroupId());
        }
        else {
            yearsObj = new Years();
            setYears(reservations.getGroupId(), yearsObj);
        }
        yearsObj.addReservations(reservations);
    }

    public Years getYears(int group_id) {
        return years.get(group_id);
    }

    public Years setYears(int group_id, Years yearsObj) {
       return years.put(group_id, yearsObj);
    }

    /**
     * The group id is parsed from the reservation's string id, so it must be numeric. The group
     * must already exist, since getYears returns null for an unknown id.
     */
    public void addResevation(int yearNumber, int monthNumber, Reservation reservation) {
        getYears(Integer.parseInt(reservation.getGroupId())).addResevation(yearNumber, monthNumber, reservation);
    }

    public void deleteResevation(int yearNumber, int monthNumber, int groupId, long reservationId) {

    }
}
