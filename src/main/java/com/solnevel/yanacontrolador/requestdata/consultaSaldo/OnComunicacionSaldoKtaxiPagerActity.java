/*
 * Callback interface that hands an Android Location to its implementer.
 */
package com.solnevel.yanacontrolador.requestdata.consultaSaldo;

import android.location.Location;

public interface OnComunicacionSaldoKtaxiPagerActity {
    void onLocation(Location location);
}
