/*
 * Extends the base API response with a list of Disponibilidad items kept in lD; toString prints
 * only that list and not the inherited fields.
 */
package com.solnevel.yanacontrolador.requestdata.responses;

import com.solnevel.yanacontrolador.model.received.Disponibilidad;

import java.util.List;

public class ResponseVerDisponibilidad extends ResponseApi {
    private List<Disponibilidad> lD;

    public List<Disponibilidad> getlD() {
        return lD;
    }

    public void setlD(List<Disponibilidad> disponibilidades) {
        this.lD = disponibilidades;
    }

    @Override
    public String toString() {
        return "ResponseVerDisponibilidad{" + "lD=" + lD + '}';
    }
}
