/*
 * Wraps one push message; its only field holds the Data payload.
 */
package com.solnevel.yanacontrolador.model;

public class Notificacion {
    private Data data;

    public Data getData() {
        return data;
    }
}
