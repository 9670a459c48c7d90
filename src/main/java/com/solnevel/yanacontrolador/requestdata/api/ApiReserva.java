/*
 * Declares the Retrofit contract for availability and reservations: viewing and registering a
 * day's availability, listing and viewing reservations, changing a reservation's state, and
 * recording a charge. Every method is a form-encoded POST with the fixed version header and the
 * same auth and device fields. Each returns an unexecuted Call whose type parameter is the class
 * the response body is converted into. Paths begin with a slash, so they resolve from the host
 * root of the base URL rather than under any path it carries.
 */
package com.solnevel.yanacontrolador.requestdata.api;

import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseListarReserva;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseVerDisponibilidad;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseVerReserva;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ApiReserva {
    public interface IReserva {
        /**
         * The day goes in as text under dia, after the device fields, and its format is not
         * checked on the client.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/disponibilidad/ver")
        Call<ResponseVerDisponibilidad> verDisponibilidad(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs,
                @Field("dia") String dia
        );

        /**
         * dia, desde and hasta are passed through as given Strings, so nothing here makes sure the
         * range is ordered or well formed.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/disponibilidad/registrar")
        Call<ResponseApi> registrarDisponibilidad(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("dia") String dia,
                @Field("desde") String desde,
                @Field("hasta") String hasta,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * Sends no filter beyond idAplicativo, idAdministrador and the auth and device fields.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/reserva/listar")
        Call<ResponseListarReserva> listar(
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

        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/reserva/registrar-estado")
        Call<ResponseApi> registrarEstado(
                @Field("idReserva") String idReserva,
                @Field("idReservaEstado") String idReservaEstado,
                @Field("nota") String nota,
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("idCliente") int idCliente,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * This overload adds the form key "valoracion".
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/reserva/registrar-estado")
        Call<ResponseApi> registrarEstado(
                @Field("idReserva") String idReserva,
                @Field("idReservaEstado") String idReservaEstado,
                @Field("nota") String nota,
                @Field("valoracion") String valoracion,
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("idCliente") int idCliente,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * Fetches one reservation by its String idReserva. Its body converts into
         * ResponseVerReserva, a different class from the listing's ResponseListarReserva.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/reserva/ver")
        Call<ResponseVerReserva> verReserva(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("idReserva") String idReserva,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs
        );

        /**
         * The charge goes last as a primitive double, so it can't be left out. Under default
         * string conversion it is sent as Double.toString text: 25.5 becomes cobro=25.5 and 30
         * becomes cobro=30.0.
         */
        @FormUrlEncoded
        @Headers("version: 3.1.1")
        @POST("/a/reserva/cobrar")
        Call<ResponseApi> cobrar(
                @Field("idAplicativo") int idAplicativo,
                @Field("idAdministrador") int idAdministrador,
                @Field("idReserva") String idReserva,
                @Field("auth") String auth,
                @Field("idPlataforma") int idPlataforma,
                @Field("imei") String imei,
                @Field("marca") String marca,
                @Field("modelo") String modelo,
                @Field("so") String so,
                @Field("vs") String vs,
                @Field("cobro") double cobro
        );
    }
}
