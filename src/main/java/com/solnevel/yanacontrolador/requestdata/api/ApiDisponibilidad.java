/*
 * Declares one Retrofit form POST that deletes an availability entry. The entry is identified by
 * idAdministrador and the idAdministrdorDisponibilidad key, sent together with auth and the device
 * fields.
 */
package com.solnevel.yanacontrolador.requestdata.api;

import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ApiDisponibilidad {
    public interface IDisponibilidad {
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/disponibilidad/eliminar")
        Call<ResponseApi> eliminarDisponibilidad(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("idAdministrdorDisponibilidad") int idAdministrdorDisponibilidad,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );
    }
}
