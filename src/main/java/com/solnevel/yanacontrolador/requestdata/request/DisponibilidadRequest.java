/*
 * Deletes an availability entry on the server through one asynchronous Retrofit call.
 * eliminarDisponibilidad builds the request from the inherited Retrofit instance, enqueues it and
 * routes the reply to the listener passed with the call. en equal to OK means success, -1 reports
 * the server message, a missing body falls back to the raw error text, and a transport failure
 * gives a fixed connection message.
 */
package com.solnevel.yanacontrolador.requestdata.request;

import com.solnevel.yanacontrolador.requestdata.api.ApiDisponibilidad;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisponibilidadRequest extends BaseRequest {

    public void eliminarDisponibilidad(int idAplicativo,
                                       int idAdministrador,
                                       int idPlataforma,
                                       String auth,
                                       int idDisponibilidad,
                                       String imei,
                                       String marca,
                                       String modelo,
                                       String so,
                                       String vs,
                                       final EliminarDisponibilidadListener eliminarDisponibilidadListener) {
        // The arguments follow the parameter order of eliminarDisponibilidad, where idPlataforma
        // comes before auth, unlike in the ApiKtaxi queries.
        Call<ResponseApi> call = retrofit.create(ApiDisponibilidad.IDisponibilidad.class).
                eliminarDisponibilidad(idAplicativo,
                        idAdministrador,
                        idPlataforma,
                        auth,
                        idDisponibilidad,
                        imei,
                        marca,
                        modelo,
                        so,
                        vs);
        call.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                ResponseApi responseApi = response.body();
                if (responseApi != null) {
                    // en values other than 1 and -1 trigger neither callback; en 0, for example,
                    // leaves the caller with no answer.
                    switch (responseApi.getEn()) {
                        case OK:
                            // Exceptions thrown by onResponseSucces are printed and dropped, and
                            // onError is not called for them.
                            try {
                                eliminarDisponibilidadListener.onResponseSucces(responseApi);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -1:
                            eliminarDisponibilidadListener.onError(responseApi.getM());
                            break;
                    }
                } else if (response.errorBody() != null) {
                    try {
                        String mensajeError = response.errorBody().string();
                        eliminarDisponibilidadListener.onError(mensajeError);
                    } catch (IOException e) {
                        e.printStackTrace();
                        eliminarDisponibilidadListener.onError("Por favor verifique su conexión a internet" +
                                " y vuelva a intentar.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                eliminarDisponibilidadListener.onError("Por favor verifique su conexión a internet" +
                        " y vuelva a intentar.");
            }
        });
    }

    /**
     * onResponseSucces declares throws Exception so implementations may throw, and
     * eliminarDisponibilidad catches and prints whatever they throw.
     */
    public interface EliminarDisponibilidadListener {
        void onError(String error);

        void onResponseSucces(ResponseApi responseApi) throws Exception;
    }
}
