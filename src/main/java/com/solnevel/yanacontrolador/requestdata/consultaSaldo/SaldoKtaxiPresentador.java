/*
 * Requests the account balance asynchronously. saldoConsultar builds the call from the Retrofit
 * instance inherited from BaseRequest and enqueues it, and the callback reports back through the
 * listener given to the constructor. Only HTTP 200 forwards the parsed body; other statuses and
 * transport failures are logged and reported as null, so the listener must treat null as failure.
 */
package com.solnevel.yanacontrolador.requestdata.consultaSaldo;

import android.util.Log;

import com.solnevel.yanacontrolador.model.SaldoKtaxi;
import com.solnevel.yanacontrolador.requestdata.request.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaldoKtaxiPresentador extends BaseRequest {
    private static final String TAG = SaldoKtaxiPresentador.class.getName();
    /**
     * Set once by the constructor; this one instance receives every result from this presenter.
     */
    OnComunicacionSaldoKtaxi onComunicacionSaldoKtaxi;

    public SaldoKtaxiPresentador(OnComunicacionSaldoKtaxi onComunicacionSaldoKtaxi) {
        this.onComunicacionSaldoKtaxi = onComunicacionSaldoKtaxi;
    }

    public void saldoConsultar(final int idAplicativo,
                                            int idAdministrador,
                                            String auth,
                                            int idPlataforma,
                                            String imei,
                                            String marca,
                                            String modelo,
                                            String so,
                                            String vs) {
        // A new endpoint proxy is made on each call, and the arguments map one to one, in order,
        // onto the form fields of consultarSaldo.
        Call<SaldoKtaxi.ItemSaldoKtaxi> listaEventosCall = retrofit.create(ApiKtaxi.ComponentesContables.class).consultarSaldo(
                idAplicativo, idAdministrador,
                auth, idPlataforma,
                imei, marca, modelo, so, vs);
        listaEventosCall.enqueue(new Callback<SaldoKtaxi.ItemSaldoKtaxi>() {
            @Override
            public void onResponse(Call<SaldoKtaxi.ItemSaldoKtaxi> call, Response<SaldoKtaxi.ItemSaldoKtaxi> response) {
                // Only exactly 200 counts as success; a 201 or 204, for example, goes to the else
                // branch and yields null.
                if (response.code() == 200) {
                    if(onComunicacionSaldoKtaxi !=null) {
                        onComunicacionSaldoKtaxi.repsuestaListaSaldoKtaxi(response.body());
                    }
                } else {
                    Log.e(TAG, "onResponse: " + response.code());
                    onComunicacionSaldoKtaxi.repsuestaListaSaldoKtaxi(null);
                }
            }

            @Override
            public void onFailure(Call<SaldoKtaxi.ItemSaldoKtaxi> call, Throwable t) {
                // Network errors, timeouts after BaseRequest's 30-second limits and failures to
                // convert the reply all end here.
                Log.e(TAG, "onFailure: ", t);
                onComunicacionSaldoKtaxi.repsuestaListaSaldoKtaxi(null);
            }
        });
    }
}
