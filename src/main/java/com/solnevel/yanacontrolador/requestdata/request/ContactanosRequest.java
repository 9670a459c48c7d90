/*
 * Wraps two contact endpoints: listarContactanos fetches the available contact reasons and
 * enviarContactenos sends a contact message. Each enqueues a Retrofit call and reports to the
 * listener passed with that call. Both callbacks decide in the same order: a parsed body is routed
 * by its en field, a missing body falls back to the raw error body text, and a transport failure
 * gives a fixed connection message. Listeners are per call, so one instance can serve several
 * requests at once.
 */
package com.solnevel.yanacontrolador.requestdata.request;

import com.solnevel.yanacontrolador.requestdata.api.ApiContactenos;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseContactanos;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactanosRequest extends BaseRequest {

    public void listarContactanos(int idAplicativo, int pl,
                                        final ContactanosListarListener contactanosListarListener) {
        // idAplicativo goes into the first parameter of listaContactenos, and pl is passed on
        // unchanged.
        Call<ResponseContactanos> responseApiCall = retrofit.create(ApiContactenos.IContactanos.class).
                listaContactenos(idAplicativo, pl);
        responseApiCall.enqueue(new Callback<ResponseContactanos>() {
            @Override
            public void onResponse(Call<ResponseContactanos> call, Response<ResponseContactanos> response) {
                // Retrofit sets body only for 2xx responses that parsed; otherwise errorBody holds
                // the raw reply.
                ResponseContactanos responseContactanos = response.body();
                if (responseContactanos != null) {
                    // en equal to OK (1) is success, and -1 carries a server message in m; any
                    // other value, such as 0, calls neither listener method, so the caller gets no
                    // answer.
                    switch (responseContactanos.getEn()) {
                        case OK:
                            // onResponseSucces may throw; the exception is printed and swallowed,
                            // and onError is not called afterwards.
                            try {
                                contactanosListarListener.onResponseSucces(responseContactanos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -1:
                            contactanosListarListener.onError(responseContactanos.getM());
                            break;
                    }
                } else if (response.errorBody() != null) {
                    // string() reads the error body once and throws IOException if the stream
                    // fails, in which case the connection message is sent instead. When both body
                    // and errorBody are null, no callback runs at all.
                    try {
                        String mensajeError = response.errorBody().string();
                        contactanosListarListener.onError(mensajeError);
                    } catch (IOException e) {
                        e.printStackTrace();
                        contactanosListarListener.onError("Por favor verifique su conexión a internet" +
                                " y vuelva a intentar.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseContactanos> call, Throwable t) {
                // Every failure, including a reply that can't be converted, gives the same fixed
                // connection message, and t is not logged.
                contactanosListarListener.onError("Por favor verifique su conexión a internet" +
                        " y vuelva a intentar.");
            }
        });
    }

    public void enviarContactenos(int idAplicativo,
                                  int idAdministrador,
                                  String auth,
                                  double latitud,
                                  double longitud,
                                  int idPlataforma,
                                  String imei,
                                  String marca,
                                  String modelo,
                                  int idMotivo,
                                  int idTipo,
                                  String asunto,
                                  String mensaje,
                                  int idUsuario,
                                  final EnviarContactenosListener listener) {
        // The fourteen arguments go to enviarContacto in declared order, and latitud and longitud
        // pass through unchanged as doubles.
        Call<ResponseApi> responseApiCall = retrofit.create(ApiContactenos.IContactanos.class).
                enviarContacto(idAplicativo,
                        idAdministrador,
                        auth,
                        latitud,
                        longitud,
                        idPlataforma,
                        imei,
                        marca,
                        modelo,
                        idMotivo,
                        idTipo,
                        asunto,
                        mensaje,
                        idUsuario);
        responseApiCall.enqueue(new Callback<ResponseApi>() {
            @Override
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                ResponseApi responseContactanos = response.body();
                if (responseContactanos != null) {
                    // Same rule as the listing: 1 succeeds, -1 reports m, and any other code is
                    // ignored.
                    switch (responseContactanos.getEn()) {
                        case OK:
                            try {
                                listener.onResponseSucces(responseContactanos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -1:
                            listener.onError(responseContactanos.getM());
                            break;
                    }
                } else if (response.errorBody() != null) {
                    try {
                        String mensajeError = response.errorBody().string();
                        listener.onError(mensajeError);
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onError("Por favor verifique su conexión a internet" +
                                " y vuelva a intentar.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseApi> call, Throwable t) {
                listener.onError("Por favor verifique su conexión a internet" +
                        " y vuelva a intentar.");
            }
        });
    }

    /**
     * Separate listener types let each method return its own response class; onResponseSucces is
     * declared to throw, so the callers wrap it in try/catch.
     */
    public interface EnviarContactenosListener {
        void onError(String error);

        void onResponseSucces(ResponseApi responseApi) throws Exception;
    }

    public interface ContactanosListarListener {
        void onError(String error);

        void onResponseSucces(ResponseContactanos responseApi) throws Exception;
    }
}
