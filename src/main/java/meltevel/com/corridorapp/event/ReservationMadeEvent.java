/*
 * Wraps one ReservationInfo in a public mutable field, passing it along as one object.
 */
package meltevel.com.corridorapp.event;

import meltevel.com.corridorapp.model.ReservationInfo;

public class ReservationMadeEvent {

    public ReservationInfo reservationInfo;

    public ReservationMadeEvent(ReservationInfo reservationInfo) {
        this.reservationInfo = reservationInfo;
    }
}
