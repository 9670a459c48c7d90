/*
 * Links the three views of SaldoYana's layout to its fields when ButterKnife binds the fragment,
 * and clears those fields again on unbind.
 */
package com.solnevel.yanacontrolador.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class SaldoYana_ViewBinding implements Unbinder {
  private SaldoYana target;

  @UiThread
  public SaldoYana_ViewBinding(SaldoYana target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.listaItemSaldo = Utils.findRequiredViewAsType(source, R.id.lista_item_saldo, "field 'listaItemSaldo'", RecyclerView.class);
    target.tvTotalCuenta = Utils.findRequiredViewAsType(source, R.id.tv_total_cuenta, "field 'tvTotalCuenta'", TextView.class);
    target.progressEspera = Utils.findRequiredViewAsType(source, R.id.progress_espera, "field 'progressEspera'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaldoYana target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listaItemSaldo = null;
    target.tvTotalCuenta = null;
    target.progressEspera = null;
  }
}
