package com.solnevel.yanacontrolador.requestdata.responses;

import com.solnevel.yanacontrolador.model.received.lMC;

import java.util.List;

/**
 * Response whose list is held in the field lMC; toString prints only that list, not the inherited
 * ResponseApi fields.
 */
public class ResponseContactanos extends ResponseApi {
    private List<lMC> lMC;

    public List<lMC> getlMC() {
        return lMC;
    }

    public void setlMC(List<lMC> contactos) {
        this.lMC = contactos;
    }

    @Override
    public String toString() {
        return "RespuestaContactanos{" + "lMC=" + lMC + '}';
    }
}
