package com.solnevel.yanacontrolador.model.received;

/**
 * One contact reason of the list the server gives.
 */
public class MotivoContacto {
    private int idMotivoContacto;
    private String motivo;

    public int getIdMotivoContacto() {
        return idMotivoContacto;
    }

    public String getMotivo() {
        return motivo;
    }
}
