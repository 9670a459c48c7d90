/*
 * Holds a set of response metadata values as plain mutable properties with no validation. Six of
 * them are Strings that start as null, and the server identifier is an int that starts at 0. The
 * creation date stays as text, so any parsing or comparison is left to the caller. toString
 * renders every field in one line for logging.
 */
package com.solnevel.yanacontrolador.model;

public class ResponseCommonObject {
    private String str_res_original_id_msj;
    private String str_res_original_id_servicio;
    /**
     * Kept as an unparsed String: no format is checked, so whatever text is set comes back
     * unchanged.
     */
    private String dt_res_fecha_msj_crea;
    private String str_res_estado_transaccion;
    private String str_res_codigo;
    /**
     * A primitive, so an object whose setter was never called reports 0 rather than null, and a
     * caller cannot tell an unset value from a real 0.
     */
    private int int_res_id_servidor;
    private String str_res_info_adicional;

    public String getStr_res_original_id_msj() {
        return str_res_original_id_msj;
    }

    public void setStr_res_original_id_msj(String str_res_original_id_msj) {
        this.str_res_original_id_msj = str_res_original_id_msj;
    }

    public String getStr_res_original_id_servicio() {
        return str_res_original_id_servicio;
    }

    public void setStr_res_original_id_servicio(String str_res_original_id_servicio) {
        this.str_res_original_id_servicio = str_res_original_id_servicio;
    }

    public String getDt_res_fecha_msj_crea() {
        return dt_res_fecha_msj_crea;
    }

    public void setDt_res_fecha_msj_crea(String dt_res_fecha_msj_crea) {
        this.dt_res_fecha_msj_crea = dt_res_fecha_msj_crea;
    }

    public String getStr_res_estado_transaccion() {
        return str_res_estado_transaccion;
    }

    public void setStr_res_estado_transaccion(String str_res_estado_transaccion) {
        this.str_res_estado_transaccion = str_res_estado_transaccion;
    }

    public String getStr_res_codigo() {
        return str_res_codigo;
    }

    public void setStr_res_codigo(String str_res_codigo) {
        this.str_res_codigo = str_res_codigo;
    }

    public int getInt_res_id_servidor() {
        return int_res_id_servidor;
    }

    public void setInt_res_id_servidor(int int_res_id_servidor) {
        this.int_res_id_servidor = int_res_id_servidor;
    }

    public String getStr_res_info_adicional() {
        return str_res_info_adicional;
    }

    public void setStr_res_info_adicional(String str_res_info_adicional) {
        this.str_res_info_adicional = str_res_info_adicional;
    }

    /**
     * Built by string concatenation, so String fields are wrapped in single quotes and a null one
     * shows as the text null. For example, an unset code prints str_res_codigo='null', while the
     * int prints bare, as int_res_id_servidor=0.
     */
    @Override
    public String toString() {
        return "ResponseCommonObject{" +
                "str_res_original_id_msj='" + str_res_original_id_msj + '\'' +
                ", str_res_original_id_servicio='" + str_res_original_id_servicio + '\'' +
                ", dt_res_fecha_msj_crea='" + dt_res_fecha_msj_crea + '\'' +
                ", str_res_estado_transaccion='" + str_res_estado_transaccion + '\'' +
                ", str_res_codigo='" + str_res_codigo + '\'' +
                ", int_res_id_servidor=" + int_res_id_servidor +
                ", str_res_info_adicional='" + str_res_info_adicional + '\'' +
                '}';
    }
}
