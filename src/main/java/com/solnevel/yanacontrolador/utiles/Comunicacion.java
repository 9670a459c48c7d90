/*
 * Static base addresses for the image and icon folders, the API root and the maps search prefix;
 * all except the maps prefix are non-final and can be reassigned.
 */
package com.solnevel.yanacontrolador.utiles;

public class Comunicacion {
    public static String URL_IMAGEN="http://203.0.113.10/serviciosweb/img/uploads/categoria/";
    public static String URL_IMAGEN_PERFIL="http://203.0.113.10/serviciosweb/img/uploads/admins/";
    public static String URL_ICONO_CATEGORIA ="http://203.0.113.10/serviciosweb/img/iconos/categoria/";
    public static String URL_ICONO_SERVICIO="http://203.0.113.10/serviciosweb/img/iconos/servicio/";
    public static String URL="https://api.example/";
    public static final String URL_GOOGLE_MAPS="https://www.google.com/maps/search/?api=1&query=";


}
