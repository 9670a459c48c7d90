/*
 * Declares the Retrofit contract for two form-encoded POST calls: sending a contact message and
 * listing contact motives. Each method returns an unexecuted Call, so nothing is sent until the
 * caller runs execute or enqueue on it.
 */
package com.solnevel.yanacontrolador.requestdata.api;

import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseContactanos;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ApiContactenos {
    public interface IContactanos {
        /**
         * Unlike the other interfaces here, this one sends no version header, and the version
         * values go under the keys vS and vApp. Numeric arguments such as latitud are sent as
         * their decimal text, for example -12.05.
         */
        @FormUrlEncoded
        @POST("/a/feedback/enviar-contacto")
        Call<ResponseApi> enviarContacto(
                @Field("idAdministrador") int idAdministrador,
                @Field("idMotivoContacto") int idMotivoContacto,
                @Field("contacto") String contacto,
                @Field("latitud") double latitud,
                @Field("longitud") double longitud,
                @Field("gps") int gps,
                @Field("imei") String imei,
                @Field("vS") String vS,
                @Field("vApp") String vApp,
                @Field("tipo") int tipo,
                @Field("plataforma") int plataforma,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("pl") int pl
        );

        @FormUrlEncoded
        @POST("/a/feedback/listar-motivos-contacto")
        Call<ResponseContactanos> listaContactenos(
                @Field("idAdministrador") int idAdministrador,
                @Field("pl") int pl
        );
    }
}
