package com.solnevel.yanacontrolador.model;

import com.solnevel.yanacontrolador.model.received.Usuario;

/**
 * What SessionManager stores after a login: the user, the server's auth and the device's imei.
 */
public class Session {
    private Usuario usuario;
    private String auth;
    private String imei;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
