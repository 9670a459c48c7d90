/*
 * Fills the three TextView fields of RvAdapterSaldoKtaxi.MyViewHolder from the row view by id, and
 * clears them again in unbind. The lookup helper fails when an id is missing or has the wrong
 * type, and the quoted field name labels that error.
 */
package com.solnevel.yanacontrolador.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class RvAdapterSaldoKtaxi$MyViewHolder_ViewBinding implements Unbinder {
    private RvAdapterSaldoKtaxi.MyViewHolder target;

    @UiThread
    public RvAdapterSaldoKtaxi$MyViewHolder_ViewBinding(RvAdapterSaldoKtaxi.MyViewHolder target, View source) {
        this.target = target;
        target.tvRazon = Utils.findRequiredViewAsType(source, R.id.tv_razon, "field 'tvRazon'", TextView.class);
        target.tvMnto = Utils.findRequiredViewAsType(source, R.id.tv_mnto, "field 'tvMnto'", TextView.class);
        target.tvAdicional = Utils.findRequiredViewAsType(source, R.id.tv_adicional, "field 'tvAdicional'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvAdapterSaldoKtaxi.MyViewHolder target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the holder first, then nulls each view field so the views can be freed.
        this.target = null;
        target.tvRazon = null;
        target.tvMnto = null;
        target.tvAdicional = null;
    }
}
