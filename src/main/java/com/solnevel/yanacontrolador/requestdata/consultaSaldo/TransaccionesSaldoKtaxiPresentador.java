/*
 * Fetches the transactions for one year and month asynchronously and hands the result to the
 * listener given to the constructor. consultar_transacciones creates the endpoint from the
 * inherited Retrofit instance and enqueues it, and Retrofit on Android delivers the callback on
 * the main thread. A 200 status forwards the parsed body; any other status or transport failure is
 * logged and reported as null.
 */
package com.solnevel.yanacontrolador.requestdata.consultaSaldo;

import android.util.Log;

import com.solnevel.yanacontrolador.model.TransaccionesSaldoKtaxi;
import com.solnevel.yanacontrolador.requestdata.request.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransaccionesSaldoKtaxiPresentador extends BaseRequest {
    private static final String TAG = TransaccionesSaldoKtaxiPresentador.class.getName();
    /**
     * Holds the constructor's listener; every callback path calls it, so a null listener throws
     * NullPointerException when the response arrives.
     */
    OnComunicacionTransaccionesSaldoKtaxi onComunicacionTransaccionesSaldoKtaxi;

    public TransaccionesSaldoKtaxiPresentador(OnComunicacionTransaccionesSaldoKtaxi onComunicacionTransaccionesSaldoKtaxi) {
        this.onComunicacionTransaccionesSaldoKtaxi = onComunicacionTransaccionesSaldoKtaxi;
    }

    public void consultar_transacciones(final int idAplicativo,
                           int idAdministrador,
                           String auth,
                           int idPlataforma,
                           String imei,
                           String marca,
                           String modelo,
                           String so,
                           String vs,
                           int anio,
                           int mes) {
        // anio and mes are passed on unchanged with no range check here, so the server decides
        // which values are valid.
        Call<TransaccionesSaldoKtaxi> listaEventosCall = retrofit.create(ApiKtaxi.ComponentesContables.class).consultar_transacciones(
                idAplicativo, idAdministrador,
                auth, idPlataforma,
                imei, marca, modelo, so, vs, anio, mes);
        listaEventosCall.enqueue(new Callback<TransaccionesSaldoKtaxi>() {
            @Override
            public void onResponse(Call<TransaccionesSaldoKtaxi> call, Response<TransaccionesSaldoKtaxi> response) {
                if (response.code() == 200) {
                    onComunicacionTransaccionesSaldoKtaxi.respuestaServidorTransacciones(response.body());
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionTransaccionesSaldoKtaxi.respuestaServidorTransacciones(null);
                }
            }

            @Override
            public void onFailure(Call<TransaccionesSaldoKtaxi> call, Throwable t) {
                // Covers an unreachable host, timeouts and conversion errors; the listener can't
                // tell these from a non-200 status, since both give null.
                Log.e(TAG, "onFailure: ", t);
                onComunicacionTransaccionesSaldoKtaxi.respuestaServidorTransacciones(null);
            }
        });
    }
}
