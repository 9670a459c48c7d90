/*
 * Receives the balance from SaldoKtaxiPresentador, or null when the request fails.
 */
package com.solnevel.yanacontrolador.requestdata.consultaSaldo;

import com.solnevel.yanacontrolador.model.SaldoKtaxi;

public interface OnComunicacionSaldoKtaxi {
    void repsuestaListaSaldoKtaxi(SaldoKtaxi.ItemSaldoKtaxi saldoKtaxi);
}
