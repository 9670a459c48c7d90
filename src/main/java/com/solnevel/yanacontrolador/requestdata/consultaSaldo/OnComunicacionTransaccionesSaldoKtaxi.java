/*
 * Receives the transactions from TransaccionesSaldoKtaxiPresentador, or null when the request
 * fails or is rejected.
 */
package com.solnevel.yanacontrolador.requestdata.consultaSaldo;

import com.solnevel.yanacontrolador.model.TransaccionesSaldoKtaxi;

public interface OnComunicacionTransaccionesSaldoKtaxi {
    void respuestaServidorTransacciones(TransaccionesSaldoKtaxi transacciones);
}
