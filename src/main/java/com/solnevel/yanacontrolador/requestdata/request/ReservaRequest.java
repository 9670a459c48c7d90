/*
 * Sends reservation calls to the server through Retrofit and turns each reply into callbacks on a
 * listener. Every public method builds the ApiReserva.IReserva service from the retrofit instance
 * inherited from BaseRequest, enqueues the call and returns at once; the result arrives later in
 * onResponse or onFailure. The calls that answer with ResponseApi (registrarEstado,
 * registrarCalificacion, registrarDisponibilidad, cobrar) share processResponse. verDisponibilidad
 * and verReserva carry their own copy of the status switch for their typed replies. In all of them
 * a 200 is decided by the en field, 320 and 403 by the m read from the error body, and a transport
 * failure by a fixed connection message.
 */
package com.solnevel.yanacontrolador.requestdata.request;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solnevel.yanacontrolador.requestdata.api.ApiReserva;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseVerDisponibilidad;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseVerReserva;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReservaRequest extends BaseRequest {
    /**
     * Shared parser for the 320 and 403 error bodies in verDisponibilidad and verReserva. Their
     * default branches and processResponse each build a local Gson instead.
     */
    Gson gson;
    /**
     * Message shown when the server reply has no message of its own to pass on. Here that is
     * status 500 and an error body that is empty or not JSON; in processResponse it is also every
     * status that is not listed.
     */
    final String MENSAJE_ERROR_500 = "No se pudo conectar, reintente";

    public ReservaRequest() {
        super();
        gson = new Gson();
    }

    /**
     * Sends a status change for a reservation and hands the reply to processResponse, so the
     * listener gets onResponseSucces only for a 200 with en 1. When Retrofit reports a transport
     * or conversion failure, onError(String) gets the connection message and onError(int, String)
     * is not called.
     */
    public void registrarEstado(String id_reserva, String estado, String fecha, int id_taxi, int idUsuario, int id_empresa, String hora, int tipo, String latitud, String longitud, String observacion, String token, String version, final BaseListener registrarEstadoListener) {
        retrofit.create(ApiReserva.IReserva.class).registrarEstado(id_reserva, estado, fecha, id_taxi, idUsuario, id_empresa, hora, tipo, latitud, longitud, observacion, token, version).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                ResponseApi responseApi = response.body();
                processResponse(response, registrarEstadoListener);
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                registrarEstadoListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Calls the registrarEstado overload of IReserva that also takes calificacion. Its argument
     * order differs from registrarEstado above: hora follows fecha, and tipo_operacion sits
     * between latitud and longitud. Callers must match this signature. Replies go through
     * processResponse like the other ResponseApi calls.
     */
    public void registrarCalificacion(String id_reserva, String estado, String fecha, String hora, int id_taxi, int idUsuario, int id_empresa, String latitud, int tipo_operacion, String longitud, String observacion, String token, String version, String calificacion, final BaseListener registrarEstadoListener) {
        retrofit.create(ApiReserva.IReserva.class).registrarEstado(id_reserva, estado, fecha, hora, id_taxi, idUsuario, id_empresa, latitud, tipo_operacion, longitud, observacion, token, version, calificacion).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                processResponse(response, registrarEstadoListener);
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                registrarEstadoListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Callback contract for the ResponseApi calls in this class. onError(String) carries a message
     * with no status: en -1 on a 200, or a transport failure. onError(int, String) carries the
     * HTTP status for 320, 403 and every other non-200 code handled in processResponse. An
     * exception thrown from onResponseSucces is caught and printed by the caller and never reaches
     * onError.
     */
    public interface BaseListener {
        void onResponseSucces(ResponseApi responseApi) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Asks the server for availability. Unlike processResponse, only 500 and an error body without
     * JSON get the fixed message. Any status that is not listed passes the server's m through
     * onError(String), without the code.
     */
    public void verDisponibilidad(int idTaxi, int idEmpresa, String fecha, int idUsuario, String latitud, String longitud, String hora, String token, String version, String placa, final VerDisponibilidadListener verDisponibilidadListener) {
        retrofit.create(ApiReserva.IReserva.class).verDisponibilidad(idTaxi, idEmpresa, fecha, idUsuario, latitud, longitud, hora, token, version, placa).enqueue(new Callback<ResponseVerDisponibilidad>() {
            public void onResponse(Call<ResponseVerDisponibilidad> call, Response<ResponseVerDisponibilidad> response) {
                ResponseVerDisponibilidad responseVerDisponibilidad = response.body();
                // The switch is on the HTTP status. Retrofit fills body() only for 2xx replies, so
                // in the other branches the reply object starts as null and gets a value only if
                // the error body parses.
                switch (response.code()) {
                    case 200:
                        if (responseVerDisponibilidad != null) {
                            // en decides a 200: 1 delivers the whole object, and -1 sends the
                            // server's m. Any other en, and a 200 with a null body, end without a
                            // listener call.
                            switch (responseVerDisponibilidad.getEn()) {
                                case 1:
                                    try {
                                        verDisponibilidadListener.onResponseSucces(responseVerDisponibilidad);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    verDisponibilidadListener.onError(responseVerDisponibilidad.getM());
                                    break;
                            }
                        }
                        break;
                    case 320:
                    case 403:
                        // string() reads the error body stream once. Non-JSON text makes Gson
                        // throw a JsonParseException subclass, which leaves the object null.
                        // Example: a 403 whose error body is the JSON object with m set to "x"
                        // gives onError(403, "x").
                        if (response.errorBody() != null) {
                            try {
                                responseVerDisponibilidad = gson.fromJson(response.errorBody().string(), ResponseVerDisponibilidad.class);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        verDisponibilidadListener.onError(response.code(), responseVerDisponibilidad != null ? responseVerDisponibilidad.getM() : MENSAJE_ERROR_500);
                        break;
                    case 500:
                        verDisponibilidadListener.onError(response.code(), MENSAJE_ERROR_500);
                        break;
                    default:
                        Gson gson = new Gson();
                        try {
                            responseVerDisponibilidad = gson.fromJson(response.errorBody().string(), ResponseVerDisponibilidad.class);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        verDisponibilidadListener.onError(responseVerDisponibilidad != null ? responseVerDisponibilidad.getM() : MENSAJE_ERROR_500);
                        break;
                }
            }

            // Retrofit calls this for network errors and also when a reply cannot be converted. A
            // malformed 200 body therefore also ends here with the connection message.
            public void onFailure(Call<ResponseVerDisponibilidad> call, Throwable t) {
                verDisponibilidadListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Fetches the reservation for the given taxi and company and routes the reply with the same
     * status switch as verDisponibilidad. 320 and 403 pass the status with the server's m. 500
     * sends MENSAJE_ERROR_500 with its code. Any other unlisted status sends m, or the fixed
     * message, through onError(String) without the code.
     */
    public void verReserva(int idTaxi, int idEmpresa, String fecha, String hora, int idUsuario, String latitud, String longitud, String token, String version, String placa, final VerReservaListener verReservaListener) {
        retrofit.create(ApiReserva.IReserva.class).verReserva(idTaxi, idEmpresa, fecha, hora, idUsuario, latitud, longitud, token, version, placa).enqueue(new Callback<ResponseVerReserva>() {
            public void onResponse(Call<ResponseVerReserva> call, Response<ResponseVerReserva> response) {
                ResponseVerReserva responseVerReserva = response.body();
                switch (response.code()) {
                    case 200:
                        if (responseVerReserva != null) {
                            // A 200 with en 1 hands the typed ResponseVerReserva to the listener;
                            // en -1 sends its m. Other en values make no call.
                            switch (responseVerReserva.getEn()) {
                                case 1:
                                    try {
                                        verReservaListener.onResponseSucces(responseVerReserva);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    verReservaListener.onError(responseVerReserva.getM());
                                    break;
                            }
                        }
                        break;
                    case 320:
                    case 403:
                        if (response.errorBody() != null) {
                            try {
                                // Parsing with ResponseVerReserva is only used to read getM(); a
                                // failed parse keeps the null from body() and so the fixed
                                // message.
                                responseVerReserva = gson.fromJson(response.errorBody().string(), ResponseVerReserva.class);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        verReservaListener.onError(response.code(), responseVerReserva != null ? responseVerReserva.getM() : MENSAJE_ERROR_500);
                        break;
                    case 500:
                        verReservaListener.onError(response.code(), MENSAJE_ERROR_500);
                        break;
                    default:
                        // The local Gson shadows the field. The parse and fallback work as in the
                        // 320/403 branch, but the status is dropped.
                        Gson gson = new Gson();
                        try {
                            responseVerReserva = gson.fromJson(response.errorBody().string(), ResponseVerReserva.class);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        verReservaListener.onError(responseVerReserva != null ? responseVerReserva.getM() : MENSAJE_ERROR_500);
                        break;
                }
            }

            public void onFailure(Call<ResponseVerReserva> call, Throwable t) {
                verReservaListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Reports an availability action (accion) with its observacion and motivo. Replies go through
     * processResponse, so 500 and any unlisted status both give onError(code, MENSAJE_ERROR_500).
     */
    public void registrarDisponibilidad(int idTaxi, int idEmpresa, String fecha, String hora, String latitud, String longitud, int accion, String token, String version, String placa, String observacion, String motivo, final BaseListener registrarDisponibilidadListener) {
        retrofit.create(ApiReserva.IReserva.class).registrarDisponibilidad(idTaxi, idEmpresa, fecha, hora, latitud, longitud, accion, token, version, placa, observacion, motivo).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                processResponse(response, registrarDisponibilidadListener);
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                registrarDisponibilidadListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Has the same three callbacks as BaseListener but is a separate type, so an implementation of
     * it cannot be passed to registrarDisponibilidad, which takes BaseListener.
     */
    public interface RegistrarDisponibilidadListener {
        void onResponseSucces(ResponseApi responseApi) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Receives the typed ResponseVerReserva on a 200 with en 1. The two onError forms follow
     * verReserva's status switch.
     */
    public interface VerReservaListener {
        void onResponseSucces(ResponseVerReserva responseVerReserva) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Receives ResponseVerDisponibilidad on success. onError(int, String) is used only for 320,
     * 403 and 500.
     */
    public interface VerDisponibilidadListener {
        void onResponseSucces(ResponseVerDisponibilidad responseVerDisponibilidad) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Like RegistrarDisponibilidadListener, this is not a BaseListener, and cobrar takes a
     * BaseListener.
     */
    public interface CobrarListener {
        void onResponseSucces(ResponseApi responseApi) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Sends a charge of valor, as a double, with the taxi, user, position and time. Reply handling
     * is left to processResponse.
     */
    public void cobrar(int idTaxi, int idEmpresa, String fecha, String hora, int idUsuario, String latitud, String longitud, String token, String version, String placa, double valor, final BaseListener cobrarListener) {
        retrofit.create(ApiReserva.IReserva.class).cobrar(idTaxi, idEmpresa, fecha, hora, idUsuario, latitud, longitud, token, version, placa, valor).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                processResponse(response, cobrarListener);
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                cobrarListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Shared status handling for ResponseApi replies. Example: a 200 with en 1 calls
     * onResponseSucces, and en -1 calls onError(m). A 403 with a JSON error body carrying m calls
     * onError(403, m). A 404 or a 500 calls onError(code, MENSAJE_ERROR_500) without reading the
     * error body.
     */
    private void processResponse(@NotNull Response<ResponseApi> response, BaseListener baseListener) {
        Gson gson = new Gson();
        ResponseApi apiResponse;
        apiResponse = response.body();
        switch (response.code()) {
            case 200:
                if (apiResponse != null) {
                    switch (apiResponse.getEn()) {
                        case 1:
                            try {
                                baseListener.onResponseSucces(apiResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case -1:
                            baseListener.onError(apiResponse.getM());
                            break;
                    }
                }
                break;
            case 320:
            case 403:
                // A null error body leaves apiResponse as body(), which Retrofit leaves null for
                // non-2xx replies, so the fixed message is sent.
                if (response.errorBody() != null) {
                    try {
                        apiResponse = gson.fromJson(response.errorBody().string(), ResponseApi.class);
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                baseListener.onError(response.code(), apiResponse != null ? apiResponse.getM() : MENSAJE_ERROR_500);
                break;
            default:
                baseListener.onError(response.code(), MENSAJE_ERROR_500);
                break;
        }
    }
}
