/*
 * Declares the Retrofit endpoints for a balance query, a monthly transaction query and a
 * contact-reasons listing. Retrofit turns each method into an HTTP call; the presenters in this
 * package get them through retrofit.create and enqueue the returned Call. Every path starts with a
 * slash, so Retrofit resolves it from the host root of the base URL and does not append it to the
 * base URL's path.
 */
package com.solnevel.yanacontrolador.requestdata.consultaSaldo;

import com.solnevel.yanacontrolador.model.SaldoKtaxi;
import com.solnevel.yanacontrolador.model.TransaccionesSaldoKtaxi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseContactanos;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiKtaxi {
    /**
     * Nested so that callers create only the balance endpoints. Each method sends a form-encoded
     * POST with a fixed version header plus device and session fields, and Retrofit leaves a null
     * String field out of the body.
     */
    interface ComponentesContables {
        @Headers("version: 3.1.1")
        @FormUrlEncoded
        @POST("/a/saldo/consultar/")
        Call<SaldoKtaxi.ItemSaldoKtaxi> consultarSaldo(@Field("idAplicativo") int idAplicativo,
                                                       @Field("idAdministrador") int idAdministrador,
                                                       @Field("auth") String auth,
                                                       @Field("idPlataforma") int idPlataforma,
                                                       @Field("imei") String imei,
                                                       @Field("marca") String marca,
                                                       @Field("modelo") String modelo,
                                                       @Field("so") String so,
                                                       @Field("vs") String vs);
        /**
         * Takes the same fields as the balance query plus anio and mes, which pick the period
         * whose transactions come back as one TransaccionesSaldoKtaxi.
         */
        @Headers("version: 3.1.1")
        @FormUrlEncoded
        @POST("/a/saldo/consultar-transacciones/")
        Call<TransaccionesSaldoKtaxi> consultar_transacciones(@Field("idAplicativo") int idAplicativo,
                                                              @Field("idAdministrador") int idAdministrador,
                                                              @Field("auth") String auth,
                                                              @Field("idPlataforma") int idPlataforma,
                                                              @Field("imei") String imei,
                                                              @Field("marca") String marca,
                                                              @Field("modelo") String modelo,
                                                              @Field("so") String so,
                                                              @Field("vs") String vs,
                                                              @Field("anio") int anio,
                                                              @Field("mes") int mes);
    }
    /**
     * Unlike the nested methods, this one sends no version header and only two fields.
     */
    @FormUrlEncoded
    @POST("/a/feedback/listar-motivos-contacto")
    public Call<ResponseContactanos> listaContactos(@Field("idAdministrador") int idAdministrador,
                                        @Field("pl") int pl);
}
