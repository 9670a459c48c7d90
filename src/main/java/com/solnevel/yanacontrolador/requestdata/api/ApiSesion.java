/*
 * Declares the Retrofit contract for the session lifecycle: password login, changing the password,
 * updating the token, requesting password recovery, and logging out. All five are form-encoded
 * POSTs with the fixed version header. Login and recovery send usuario and no auth, while the
 * other three take idAdministrador and auth among their arguments. Each returns an unexecuted
 * Call, so no request is made until the caller executes or enqueues it.
 */
package com.solnevel.yanacontrolador.requestdata.api;

import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseIniciarSesion;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ApiSesion {

    public interface ISesion {

        /**
         * contrasenia is sent in the form body as given. Form encoding only escapes reserved
         * characters, so & becomes %26 and the server receives the original text. token is sent
         * here and again later through actualizarToken.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/login/autenticar")
        Call<ResponseIniciarSesion> loginNormal(
                @Field("idAplicativo") int idAplicativo,
                @Field("usuario") String usuario,
                @Field("contrasenia") String contrasenia,
                @Field("token") String token,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * Takes only the new contrasenia, not the current one, along with auth, and the result is
         * the generic ResponseApi.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/perfil/cambiar-contrasenia")
        Call<ResponseApi> cambiarContrasenia(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("contrasenia") String contrasenia,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * Sends token under the same key loginNormal uses, but paired with idAdministrador and
         * auth instead of usuario and contrasenia.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/perfil/actualizar-token")
        Call<ResponseApi> actualizarToken(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("token") String token,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * Identifies the account only by usuario; no mail field, such as the one in
         * RecoverPassword, is part of this request.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/perfil/recuperar-contrasenia")
        Call<ResponseApi> recuperarContrasenia(
                @Field("idAplicativo") int idAplicativo,
                @Field("usuario") String usuario,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * Sends only idAplicativo, idAdministrador, auth and the device fields, and the returned
         * ResponseApi is the only outcome the caller gets back.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/login/cerrar-session")
        Call<ResponseApi> cerrarSesion(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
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
