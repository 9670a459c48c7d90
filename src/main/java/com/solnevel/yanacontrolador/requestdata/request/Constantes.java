/*
 * Result code constants kept as strings, for comparison with textual codes.
 */
package com.solnevel.yanacontrolador.requestdata.request;

public class Constantes {
    public static final String CORRECTO = "000";
    public static final String TOKEN_CADUCADO = "401";
}
