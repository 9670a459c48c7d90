/*
 * Binds the eight views of TransaccionesSaldoFragment to its fields and sends clicks on both arrow
 * buttons to onViewClicked; unbind undoes all of this. The two button views are kept in their own
 * fields, so unbind can remove their listeners after the fragment's fields are nulled.
 */
package com.solnevel.yanacontrolador.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class TransaccionesSaldoFragment_ViewBinding implements Unbinder {
  private TransaccionesSaldoFragment target;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View btnAnteriorView;

  private View btnSiguienteView;

  @UiThread
  public TransaccionesSaldoFragment_ViewBinding(final TransaccionesSaldoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type; the error
    // text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_anterior, "field 'btnAnterior' and method 'onViewClicked'");
    target.btnAnterior = Utils.castView(view, R.id.btn_anterior, "field 'btnAnterior'", ImageButton.class);
    btnAnteriorView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before it is
    // re-enabled, so a quick double tap moves the month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMesAnio = Utils.findRequiredViewAsType(source, R.id.tv_mes_anio, "field 'tvMesAnio'", TextView.class);
    // The next button is bound the same way as the previous button and shares onViewClicked, which
    // tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_siguiente, "field 'btnSiguiente' and method 'onViewClicked'");
    target.btnSiguiente = Utils.castView(view, R.id.btn_siguiente, "field 'btnSiguiente'", ImageButton.class);
    btnSiguienteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.reciclador = Utils.findRequiredViewAsType(source, R.id.reciclador, "field 'reciclador'", RecyclerView.class);
    target.progressEspera = Utils.findRequiredViewAsType(source, R.id.progress_espera, "field 'progressEspera'", ProgressBar.class);
    target.tvSinDatos = Utils.findRequiredViewAsType(source, R.id.tv_sin_datos, "field 'tvSinDatos'", TextView.class);
    target.tvTotalIngresos = Utils.findRequiredViewAsType(source, R.id.tv_total_ingresos, "field 'tvTotalIngresos'", TextView.class);
    target.tvTotalEgresos = Utils.findRequiredViewAsType(source, R.id.tv_total_egresos, "field 'tvTotalEgresos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransaccionesSaldoFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAnterior = null;
    target.tvMesAnio = null;
    target.btnSiguiente = null;
    target.reciclador = null;
    target.progressEspera = null;
    target.tvSinDatos = null;
    target.tvTotalIngresos = null;
    target.tvTotalEgresos = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, so the
    // views stop holding a reference to it.
    btnAnteriorView.setOnClickListener(null);
    btnAnteriorView = null;
    btnSiguienteView.setOnClickListener(null);
    btnSiguienteView = null;
  }
}
