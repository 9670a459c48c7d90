/*
 * Numeric constants: the app and platform ids sent with session requests, and a permission request
 * code.
 */
package com.solnevel.yanacontrolador.utiles;

public class Constantes {


    public static final int CODIGO_PERMISO_IMEI=4567;

    public static final int ID_APLICATIVO =1;

    public static final int ID_PLATAFORMA =2;

}
