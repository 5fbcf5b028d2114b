/*
 * Maps year numbers to Year objects, building the year and month nodes needed to store a batch of
 * reservations.
 */
package meltevel.com.corridorapp.model;

import java.util.Hashtable;

public class Years {

    Hashtable<Integer, Year> years = new Hashtable<>();


    /**
     * Only appends to an existing month; if the year or month is absent, the reservation is
     * dropped without notice.
     */
    public void addResevation(int yearNumber, int monthNumber, Reservation reservation) {
        if(hasYear(yearNumber)) {
            Year year = getYear(yearNumber);
            if(year.hasMonth(monthNumber)) {
                Month month = year.getMonth(monthNumber);
                month.getReservations().getReservations().add(reservation);
            }
        }
    }

    public void addReservations(Reservations reservations) {
        Month month;
        Year year;
        // Year and month arrive as strings and must parse as integers, or NumberFormatException is
        // thrown.
        int year_number = Integer.parseInt(reservations.getYear());
        int month_number = Integer.parseInt(reservations.getMonth());

        if(!hasYear(year_number)) {
            year = new Year(year_number);
            month = new Month(month_number);
        }
        else {
            year = getYear(year_number);
            if(!year.hasMonth(month_number)) {
                month = new Month(month_number);
            }
            else {
                month = year.getMonth(month_number);
            }
        }
        // The batch replaces any reservations the month held. Year and month are then re-inserted,
        // which has no further effect when they already exist.
        month.setReservations(reservations);
        year.addMonth(month);
        years.put(year_number, year);
    }

    public Year getYear(int year) {
        return years.get(year);
    }

    public boolean hasYear(int year) {
        return years.containsKey(year);
    }
}
