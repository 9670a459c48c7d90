/*
 * Mutable holder for one availability slot: an int id, a reservation id as text, an int
 * availability value, and the two text bounds desde and hasta. None of these values is validated
 * or parsed.
 */
package com.solnevel.yanacontrolador.model.received;

public class Disponibilidad {
    private int idAdministrdorDisponibilidad;
    private String idReserva;
    /**
     * An int rather than a boolean, so any integer is accepted, and an unset value reads 0.
     */
    private int disponible;
    /**
     * Both bounds are free text, and nothing here checks that desde comes before hasta.
     */
    private String desde;
    private String hasta;

    public int getIdAdministrdorDisponibilidad() {
        return idAdministrdorDisponibilidad;
    }

    public void setIdAdministrdorDisponibilidad(int idAdministrdorDisponibilidad) {
        this.idAdministrdorDisponibilidad = idAdministrdorDisponibilidad;
    }

    public String getIdReserva() {
        return idReserva;
    }

    public void setIdReserva(String idReserva) {
        this.idReserva = idReserva;
    }

    public int getDisponible() {
        return disponible;
    }

    public void setDisponible(int disponible) {
        this.disponible = disponible;
    }

    public String getDesde() {
        return desde;
    }

    public void setDesde(String desde) {
        this.desde = desde;
    }

    public String getHasta() {
        return hasta;
    }

    public void setHasta(String hasta) {
        this.hasta = hasta;
    }

    /**
     * Numeric fields print bare and text fields print quoted, for example disponible=1 and, when
     * unset, idReserva='null'.
     */
    @Override
    public String toString() {
        return "Disponibilidad{" +
                "idAdministrdorDisponibilidad=" + idAdministrdorDisponibilidad +
                ", idReserva='" + idReserva + '\'' +
                ", disponible=" + disponible +
                ", desde='" + desde + '\'' +
                ", hasta='" + hasta + '\'' +
                '}';
    }
}
