package com.solnevel.yanacontrolador.requestdata.responses;

import com.solnevel.yanacontrolador.model.received.Usuario;

/**
 * The login answer: the administrator and the auth that the later calls carry.
 */
public class ResponseIniciarSesion extends ResponseApi {
    private Usuario usuario;
    private String auth;

    public Usuario getUsuario() {
        return usuario;
    }

    public String getAuth() {
        return auth;
    }
}
