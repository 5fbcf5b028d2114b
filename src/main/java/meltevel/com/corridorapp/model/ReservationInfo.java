package meltevel.com.corridorapp.model;

/**
 * The answer to a booking: the new reservation, or status "error" with a message.
 */
public class ReservationInfo {

    private Reservation reservation;
    private String status;
    private String message;

    public Reservation getReservation() {
        return reservation;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
