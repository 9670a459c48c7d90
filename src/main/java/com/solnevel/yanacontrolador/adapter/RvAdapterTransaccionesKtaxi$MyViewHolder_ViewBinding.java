/*
 * Fills the eight view fields of RvAdapterTransaccionesKtaxi.MyViewHolder from the row view by id,
 * and clears them in unbind. Seven are TextViews checked by type; lyPrincipal is a plain View.
 * Each lookup fails when its id is missing, and the quoted field name appears in that error.
 */
package com.solnevel.yanacontrolador.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class RvAdapterTransaccionesKtaxi$MyViewHolder_ViewBinding implements Unbinder {
    private RvAdapterTransaccionesKtaxi.MyViewHolder target;

    @UiThread
    public RvAdapterTransaccionesKtaxi$MyViewHolder_ViewBinding(RvAdapterTransaccionesKtaxi.MyViewHolder target, View source) {
        this.target = target;
        target.tvMotivo = Utils.findRequiredViewAsType(source, R.id.tv_motivo, "field 'tvMotivo'", TextView.class);
        target.tvSaldo = Utils.findRequiredViewAsType(source, R.id.tv_saldo, "field 'tvSaldo'", TextView.class);
        target.tvEstado = Utils.findRequiredViewAsType(source, R.id.tv_estado, "field 'tvEstado'", TextView.class);
        target.tvCategoria = Utils.findRequiredViewAsType(source, R.id.tv_categoria, "field 'tvCategoria'", TextView.class);
        target.tvTipo = Utils.findRequiredViewAsType(source, R.id.tv_tipo, "field 'tvTipo'", TextView.class);
        // lyPrincipal uses the untyped lookup because the field is declared as View, so no cast is
        // needed; it is bound to the v_principal id, not to a name matching the field.
        target.lyPrincipal = Utils.findRequiredView(source, R.id.v_principal, "field 'lyPrincipal'");
        target.tvHora = Utils.findRequiredViewAsType(source, R.id.tv_hora, "field 'tvHora'", TextView.class);
        target.tvObservacion = Utils.findRequiredViewAsType(source, R.id.tv_observacion, "field 'tvObservacion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvAdapterTransaccionesKtaxi.MyViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is cleared before its fields so the binding keeps nothing alive.
        this.target = null;
        target.tvMotivo = null;
        target.tvSaldo = null;
        target.tvEstado = null;
        target.tvCategoria = null;
        target.tvTipo = null;
        target.lyPrincipal = null;
        target.tvHora = null;
        target.tvObservacion = null;
    }
}
