/*
 * Read-only view of one reservation as the server sends it. Nothing in this class converts types:
 * state ids stay strings, and date, time and coordinates stay unparsed text.
 */
package com.solnevel.yanacontrolador.model.received;

/**
 * One reservation as the server sends it: fecha is "dd-MM-yyyy", hora "HH:mm", idReservaEstado one of
 * the Utiles.ESTADO_* ids. tipoFormaPago 1 is a card payment, which idReservaEstadoPago 1 marks as
 * still to be charged.
 */
public class Reserva {
    private String idReserva;
    /**
     * A string, so it is compared by equals with the Utiles.ESTADO_* strings, not with ints.
     */
    private String idReservaEstado;
    private String estado;
    private int idCliente;
    private String categoria;
    private String icono;
    private String imegen;
    private String direccion;
    private String referencia;
    private String fecha;
    private String hora;
    private String tiempo;
    /**
     * The price as a JSON number held in a double; Utiles.formatearDecimales shows it with two
     * decimals.
     */
    private double costo;
    private String formaPago;
    /**
     * Read together with idReservaEstadoPago: only when this is 1 does a payment state of 1 mean a
     * pending card charge.
     */
    private int tipoFormaPago;
    private int idReservaEstadoPago;
    private String observacion;
    /**
     * Latitude and longitude arrive as strings and must be parsed before any map use.
     */
    private String latitud;
    private String longitud;

    public String getIdReserva() {
        return idReserva;
    }

    public String getIdReservaEstado() {
        return idReservaEstado;
    }

    public String getEstado() {
        return estado;
    }

    public int getIdCliente() {
        return idCliente;
    }

    public String getCategoria() {
        return categoria;
    }

    public String getIcono() {
        return icono;
    }

    public String getImegen() {
        return imegen;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    public String getTiempo() {
        return tiempo;
    }

    public double getCosto() {
        return costo;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public int getTipoFormaPago() {
        return tipoFormaPago;
    }

    public int getIdReservaEstadoPago() {
        return idReservaEstadoPago;
    }

    public String getObservacion() {
        return observacion;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }
}
