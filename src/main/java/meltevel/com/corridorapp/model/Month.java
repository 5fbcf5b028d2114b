/*
 * Pairs a month number with its Reservations, which start as an empty object rather than null.
 */
package meltevel.com.corridorapp.model;

/**
 * One month (1-12) of a group's reservations, keyed by number in Year.
 */
public class Month {

    private int number;
    private Reservations reservations = new Reservations();

    public Month(int number) {
        // Goes through the setter; no range check is done on the number.
        setNumber(number);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Reservations getReservations() {
        return reservations;
    }

    public void setReservations(Reservations reservations) {
        this.reservations = reservations;
    }
}
