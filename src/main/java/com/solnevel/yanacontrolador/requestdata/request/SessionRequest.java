/*
 * Handles session calls (login, password change, password recovery, logout and token refresh) and
 * the reservation list, each through an enqueued Retrofit call whose reply reaches a listener
 * later. Session calls use ApiSesion.ISesion and listarReserva uses ApiReserva.IReserva, both
 * built from the retrofit instance inherited from BaseRequest. Apart from actualizarToken, each
 * method repeats the status routing described inside iniciarSession, reading m from error bodies
 * with the gson field in the 320/403 branch and with a local Gson in the default branch.
 * actualizarToken has its own shorter handling, and its listener lacks the status-carrying
 * onError.
 */
package com.solnevel.yanacontrolador.requestdata.request;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solnevel.yanacontrolador.requestdata.api.ApiReserva;
import com.solnevel.yanacontrolador.requestdata.api.ApiSesion;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseIniciarSesion;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseListarReserva;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionRequest extends BaseRequest {
    /**
     * Fixed message sent with status 500, and for an error body that is empty or not JSON, when the
     * server reply has no message to pass on.
     */
    private static String MENSAJE_ERROR_500 = "No se pudo conectar, reintente";
    /**
     * Shared parser for the 320 and 403 error bodies in every method here. Default branches create
     * a local Gson that shadows it.
     */
    Gson gson = new Gson();

    /**
     * Metodos y acciones para realizar el inicio de sesion
     *
     * @param iniciarSessionListener //interface que valida la respuesta
     */
    public void iniciarSession(int idTaxi, String placa, String usuario, String contrasenia, int idEmpresa, String fecha, String hora, String latitud, String longitud, String version, final IniciarSessionListener iniciarSessionListener) {
        // Status handling is as follows. A 200 uses en: 1 is success, and -1 sends the server's m
        // via onError(String). 320 and 403 parse the error body for m and pass the code. 500 uses
        // MENSAJE_ERROR_500. Any other status passes m from the error body without the code. An
        // error body that is empty or not JSON gives MENSAJE_ERROR_500 in place of m.
        retrofit.create(ApiSesion.ISesion.class).loginNormal(idTaxi, placa, usuario, contrasenia, idEmpresa, fecha, hora, latitud, longitud, version).enqueue(new Callback<ResponseIniciarSesion>() {
            public void onResponse(Call<ResponseIniciarSesion> call, Response<ResponseIniciarSesion> response) {
                // For any status outside 2xx Retrofit leaves body() null, so sessionResponse
                // starts null there and is filled only if the error body parses.
                ResponseIniciarSesion sessionResponse = response.body();
                switch (response.code()) {
                    case 200:
                        if (sessionResponse != null) {
                            // On a 200 only en 1 and en -1 lead to a call; other en values and a
                            // null body end silently. An exception thrown from onResponseSucces is
                            // printed and not turned into onError.
                            switch (sessionResponse.getEn()) {
                                case 1:
                                    try {
                                        iniciarSessionListener.onResponseSucces(sessionResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    iniciarSessionListener.onError(sessionResponse.getM());
                                    break;
                            }
                        }
                        break;
                    case 320:
                    case 403:
                        if (response.errorBody() != null) {
                            try {
                                // Gson returns null for empty input and throws a
                                // JsonParseException subclass on non-JSON. Either way
                                // sessionResponse stays null and the fallback message is used.
                                sessionResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        iniciarSessionListener.onError(response.code(), sessionResponse != null ? sessionResponse.getM() : MENSAJE_ERROR_500);
                        break;
                    case 500:
                        iniciarSessionListener.onError(response.code(), MENSAJE_ERROR_500);
                        break;
                    default:
                        Gson gson = new Gson();
                        try {
                            sessionResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        iniciarSessionListener.onError(sessionResponse != null ? sessionResponse.getM() : MENSAJE_ERROR_500);
                        break;
                }
            }

            // Retrofit calls this for network errors and when the reply cannot be converted, so a
            // malformed 200 body also ends here with the connection message.
            public void onFailure(Call<ResponseIniciarSesion> call, Throwable t) {
                iniciarSessionListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Acciones y metodos para cambiar la contrasenia
     *
     * @param cambiarContraseniaListener //interface que valida la respuesta
     */
    public void cambiarContrasenia(int idUsuario, int idTaxi, String placa, String contraseniaActual, int idEmpresa, String fecha, String hora, String latitud, String longitud, String version, final cambiarContraseniaListener cambiarContraseniaListener) {
        // Sends contraseniaActual with the user and taxi ids. The routing matches iniciarSession,
        // but a success hands a plain ResponseApi to the listener.
        retrofit.create(ApiSesion.ISesion.class).cambiarContrasenia(idUsuario, idTaxi, placa, contraseniaActual, idEmpresa, fecha, hora, latitud, longitud, version).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                ResponseApi apiResponse = response.body();
                switch (response.code()) {
                    case 200:
                        if (apiResponse != null) {
                            // en 1 delivers the reply and en -1 sends its m through
                            // onError(String). Other en values make no call.
                            switch (apiResponse.getEn()) {
                                case 1:
                                    try {
                                        cambiarContraseniaListener.onResponseSucces(apiResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    cambiarContraseniaListener.onError(apiResponse.getM());
                                    break;
                            }
                        }
                        break;
                    case 320:
                    case 403:
                        if (response.errorBody() != null) {
                            try {
                                // The error body is parsed as ResponseIniciarSesion and stored in
                                // a ResponseApi variable, which compiles only because that class
                                // is a ResponseApi. Only getM() is read from the result.
                                apiResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Example: a 320 whose error body carries m gives onError(320, m); an
                        // empty body gives onError(320, MENSAJE_ERROR_500).
                        cambiarContraseniaListener.onError(response.code(), apiResponse != null ? apiResponse.getM() : MENSAJE_ERROR_500);
                        break;
                    case 500:
                        cambiarContraseniaListener.onError(response.code(), MENSAJE_ERROR_500);
                        break;
                    default:
                        Gson gson = new Gson();
                        try {
                            // The local Gson shadows the field. A parsed m or the fixed message
                            // goes out without the status code.
                            apiResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        cambiarContraseniaListener.onError(apiResponse != null ? apiResponse.getM() : MENSAJE_ERROR_500);
                        break;
                }
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                cambiarContraseniaListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Acciones y metodos para cerrar la sesion
     *
     * @param cerrarSessionListener //interface que valida la respuesta
     */
    public void cerrarSesion(int idUsuario, int idTaxi, String placa, int idEmpresa, String fecha, String hora, String latitud, String longitud, String version, final CerrarSessionListener cerrarSessionListener) {
        // Logout call. Its handling matches cambiarContrasenia, including parsing error bodies as
        // ResponseIniciarSesion. A 200 with en -1 reports the server's m through onError(String),
        // the same method a transport failure uses, so the two are told apart only by the message
        // text.
        retrofit.create(ApiSesion.ISesion.class).cerrarSesion(idUsuario, idTaxi, placa, idEmpresa, fecha, hora, latitud, longitud, version).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                ResponseApi apiResponse = response.body();
                switch (response.code()) {
                    case 200:
                        if (apiResponse != null) {
                            switch (apiResponse.getEn()) {
                                case 1:
                                    try {
                                        cerrarSessionListener.onResponseSucces(apiResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    cerrarSessionListener.onError(apiResponse.getM());
                                    break;
                            }
                        }
                        break;
                    case 320:
                    case 403:
                        if (response.errorBody() != null) {
                            try {
                                // Only getM() of the parsed object is used. A parse failure keeps
                                // the null from body(), giving the fixed message with the code.
                                apiResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        cerrarSessionListener.onError(response.code(), apiResponse != null ? apiResponse.getM() : MENSAJE_ERROR_500);
                        break;
                    case 500:
                        cerrarSessionListener.onError(response.code(), MENSAJE_ERROR_500);
                        break;
                    default:
                        Gson gson = new Gson();
                        try {
                            // The status is dropped here: the listener gets only m, or
                            // MENSAJE_ERROR_500 when the parse yields nothing.
                            apiResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        cerrarSessionListener.onError(apiResponse != null ? apiResponse.getM() : MENSAJE_ERROR_500);
                        break;
                }
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                cerrarSessionListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Metodos y acciones para recuperar contrasenia
     *
     * @param recuperarContraseniaListener //interdface que valida la respuesta
     */
    public void recuperarContrasenia(int idTaxi, String placa, int idEmpresa, String fecha, String hora, String latitud, String longitud, String version, final RecuperarContraseniaListener recuperarContraseniaListener) {
        // Sent with taxi, placa, company, time and position, and no user id or token. The routing
        // is the same as cambiarContrasenia.
        retrofit.create(ApiSesion.ISesion.class).recuperarContrasenia(idTaxi, placa, idEmpresa, fecha, hora, latitud, longitud, version).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                ResponseApi apiResponse = response.body();
                switch (response.code()) {
                    case 200:
                        if (apiResponse != null) {
                            switch (apiResponse.getEn()) {
                                case 1:
                                    try {
                                        recuperarContraseniaListener.onResponseSucces(apiResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    recuperarContraseniaListener.onError(apiResponse.getM());
                                    break;
                            }
                        }
                        break;
                    case 320:
                    case 403:
                        if (response.errorBody() != null) {
                            try {
                                // Like the other ResponseApi methods here, error bodies are parsed
                                // as ResponseIniciarSesion only to reach getM().
                                apiResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        recuperarContraseniaListener.onError(response.code(), apiResponse != null ? apiResponse.getM() : MENSAJE_ERROR_500);
                        break;
                    case 500:
                        recuperarContraseniaListener.onError(response.code(), MENSAJE_ERROR_500);
                        break;
                    default:
                        Gson gson = new Gson();
                        try {
                            apiResponse = gson.fromJson(response.errorBody().string(), ResponseIniciarSesion.class);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        recuperarContraseniaListener.onError(apiResponse != null ? apiResponse.getM() : MENSAJE_ERROR_500);
                        break;
                }
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                // The connection message goes through onError(String), as for en -1, with no
                // status code.
                recuperarContraseniaListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Metodos y acciones para listar las reservas
     *
     * @param listarListener //interface que vaida la respuesta de listatodas las reservas
     */
    public void listarReserva(int idTaxi, int idEmpresa, String fecha, int idUsuario, String latitud, String longitud, String hora, String token, String version, final ListarListener listarListener) {
        // Uses ApiReserva.IReserva rather than ISesion but shares this class's routing. Error
        // bodies are parsed as ResponseListarReserva, and on success the whole
        // ResponseListarReserva goes to onResponseSucces.
        retrofit.create(ApiReserva.IReserva.class).listar(idTaxi, idEmpresa, fecha, idUsuario, latitud, longitud, hora, token, version).enqueue(new Callback<ResponseListarReserva>() {
            public void onResponse(Call<ResponseListarReserva> call, Response<ResponseListarReserva> response) {
                ResponseListarReserva responseListarReserva = response.body();
                switch (response.code()) {
                    case 200:
                        if (responseListarReserva != null) {
                            // en 1 delivers the list reply, en -1 reports its m, and other values
                            // make no call.
                            switch (responseListarReserva.getEn()) {
                                case 1:
                                    try {
                                        listarListener.onResponseSucces(responseListarReserva);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    listarListener.onError(responseListarReserva.getM());
                                    break;
                            }
                        }
                        break;
                    case 320:
                    case 403:
                        if (response.errorBody() != null) {
                            try {
                                // A 403 or 320 whose body parses gives onError(code, m). An empty
                                // or non-JSON body leaves the object null, so the fixed message is
                                // sent with the code.
                                responseListarReserva = gson.fromJson(response.errorBody().string(), ResponseListarReserva.class);
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        listarListener.onError(response.code(), responseListarReserva != null ? responseListarReserva.getM() : MENSAJE_ERROR_500);
                        break;
                    case 500:
                        listarListener.onError(response.code(), MENSAJE_ERROR_500);
                        break;
                    default:
                        Gson gson = new Gson();
                        try {
                            responseListarReserva = gson.fromJson(response.errorBody().string(), ResponseListarReserva.class);
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                        listarListener.onError(responseListarReserva != null ? responseListarReserva.getM() : MENSAJE_ERROR_500);
                        break;
                }
            }

            public void onFailure(Call<ResponseListarReserva> call, Throwable t) {
                listarListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Metodos y acciones para actualizar el token
     *
     * @param actualizarTokenListener //interface que valida la respuesta
     */
    public void actualizarToken(int idUsuario, int idTaxi, String placa, String token, int idEmpresa, String fecha, String hora, String latitud, String longitud, String version, final ActualizarTokenListener actualizarTokenListener) {
        // Token refresh with its own handling. It first checks whether body() is present and only
        // then looks at the status, instead of switching on the status first.
        retrofit.create(ApiSesion.ISesion.class).actualizarToken(idUsuario, idTaxi, placa, token, idEmpresa, fecha, hora, latitud, longitud, version).enqueue(new Callback<ResponseApi>() {
            public void onResponse(Call<ResponseApi> call, Response<ResponseApi> response) {
                ResponseApi apiResponse = response.body();
                // Logs the whole Retrofit Response, including its status code, at error level
                // under the tag Prueba for every reply.
                Log.e("Prueba", response.toString());
                // The status switch is entered only when a parsed body exists. With one, a 200 is
                // routed by en and a 403 sends its code as text. Any other status makes no
                // listener call.
                if (apiResponse != null) {
                    switch (response.code()) {
                        case 200:
                            switch (apiResponse.getEn()) {
                                case 1:
                                    try {
                                        actualizarTokenListener.onResponseSucces(apiResponse);
                                        Log.e("Prueba", "en 1");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                    actualizarTokenListener.onError(apiResponse.getM());
                                    break;
                            }
                            break;
                        case 403:
                            // String.valueOf turns 403 into "403", so the listener receives the
                            // code itself as its message, because ActualizarTokenListener has no
                            // onError(int, String).
                            actualizarTokenListener.onError(String.valueOf(response.code()));
                            break;
                    }
                } else if (response.errorBody() != null) {
                    try {
                        String m = response.errorBody().string();
                        actualizarTokenListener.onError(m);
                    } catch (IOException e) {
                        // If reading the error body fails, the connection message is sent so the
                        // caller still gets a callback.
                        e.printStackTrace();
                        actualizarTokenListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");

                    }
                }
            }

            public void onFailure(Call<ResponseApi> call, Throwable t) {
                actualizarTokenListener.onError("Por favor verifique su conexión a internet y vuelva a intentar.");
            }
        });
    }

    /**
     * Gets the typed ResponseIniciarSesion on success. onError(int, String) is used for 320, 403
     * and 500. onError(String) is used for en -1, other statuses and transport failures.
     */
    public interface IniciarSessionListener {
        void onResponseSucces(ResponseIniciarSesion response) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Used by cerrarSesion with a plain ResponseApi. The error callbacks follow the same split as
     * IniciarSessionListener.
     */
    public interface CerrarSessionListener {
        void onResponseSucces(ResponseApi response) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * The type name matches the parameter name in cambiarContrasenia. Inside that method the name
     * resolves to the parameter, because Java prefers a variable over a type there.
     */
    public interface cambiarContraseniaListener {
        void onResponseSucces(ResponseApi response) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Used by recuperarContrasenia. onResponseSucces gets the ResponseApi of a 200 with en 1.
     */
    public interface RecuperarContraseniaListener {
        void onResponseSucces(ResponseApi response) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Used by listarReserva. onResponseSucces receives the typed list reply, and the error
     * callbacks follow the shared routing.
     */
    public interface ListarListener {
        void onResponseSucces(ResponseListarReserva response) throws Exception;

        void onError(String m);

        void onError(int codigo, String m);
    }

    /**
     * Has only onError(String), so actualizarToken reports a 403 as the text of its code and
     * passes raw error body text as the message.
     */
    public interface ActualizarTokenListener {
        void onResponseSucces(ResponseApi response) throws Exception;

        void onError(String m);
    }
}
