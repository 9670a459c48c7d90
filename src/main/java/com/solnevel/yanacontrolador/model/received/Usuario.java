/*
 * Administrator profile from the login answer; it is stored in Session and read back by later
 * screens.
 */
package com.solnevel.yanacontrolador.model.received;

/**
 * The administrator that the login returns.
 */
public class Usuario {
    /**
     * EnviarContactoActivity sends this id as idAdministrador; the tests log in as administrator
     * 1.
     */
    private int idAdministrador;
    private String nombres;
    private String apellidos;
    private String correo;
    private String cedula;
    private String imagen;

    public int getIdAdministrador() {
        return idAdministrador;
    }

    public String getNombres() {
        return nombres;
    }

    public String getApellidos() {
        return apellidos;
    }

    public String getCorreo() {
        return correo;
    }

    public String getCedula() {
        return cedula;
    }

    public String getImagen() {
        return imagen;
    }
}
