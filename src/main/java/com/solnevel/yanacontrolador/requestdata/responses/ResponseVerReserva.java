/*
 * Adds the single reservation returned by a view call to the en and m fields.
 */
package com.solnevel.yanacontrolador.requestdata.responses;

import com.solnevel.yanacontrolador.model.received.Reserva;

public class ResponseVerReserva extends ResponseApi {
    private Reserva reserva;

    public Reserva getReserva() {
        return reserva;
    }
}
