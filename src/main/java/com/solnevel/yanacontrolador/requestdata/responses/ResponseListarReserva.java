/*
 * Extends the base API response with a list of Reserva items kept in lR; toString puts the
 * inherited fields' text after the list.
 */
package com.solnevel.yanacontrolador.requestdata.responses;

import com.solnevel.yanacontrolador.model.received.Reserva;

import java.util.List;

public class ResponseListarReserva extends ResponseApi {
    private List<Reserva> lR;

    public List<Reserva> getlR() {
        return lR;
    }

    public void setlR(List<Reserva> reservas) {
        this.lR = reservas;
    }

    @Override
    public String toString() {
        return "ResponseListarReserva{" + "lR=" + lR + super.toString() + '}';
    }
}
