package com.solnevel.yanacontrolador.model;

/**
 * The data payload of a push notification; descripcion is filled from the notification's body.
 */
public class Data {
    private String idReserva;
    private String tipo;
    private String send;
    private String descripcion;

    public String getIdReserva() {
        return idReserva;
    }

    public String getTipo() {
        return tipo;
    }

    public String getSend() {
        return send;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
