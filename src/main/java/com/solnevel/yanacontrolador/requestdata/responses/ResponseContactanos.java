/*
 * Extends the base API response with a list of MotivoContacto entries kept in lMC; toString prints
 * only that list and not the inherited fields.
 */
package com.solnevel.yanacontrolador.requestdata.responses;

import com.solnevel.yanacontrolador.model.received.MotivoContacto;

import java.util.List;

public class ResponseContactanos extends ResponseApi {
    private List<MotivoContacto> lMC;

    public List<MotivoContacto> getlMC() {
        return lMC;
    }

    public void setlMC(List<MotivoContacto> contactos) {
        this.lMC = contactos;
    }

    @Override
    public String toString() {
        return "RespuestaContactanos{" + "lMC=" + lMC + '}';
    }
}
