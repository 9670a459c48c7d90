/*
 * Injects the views of a RevisarActivity layout into the activity's fields and sends clicks on
 * four of them to the activity's onViewClicked method. The constructor looks up every view by id
 * from one root view, casts it to the field's type and, for the clickable ones, keeps a private
 * reference and sets a listener. unbind reverses this: it nulls the activity's fields and removes
 * the listeners. It must be called once, after construction; a second call throws.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class RevisarActivity_ViewBinding implements Unbinder {
  private RevisarActivity target;

  /**
   * These four references let unbind detach the click listeners later, because by then the
   * activity's own fields have already been set to null.
   */
  private View imgVerMapaView;
  private View btnConfirmarView;
  private View btnRechazarView;
  private View btnIniciarLaboresView;

  @UiThread
  public RevisarActivity_ViewBinding(RevisarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisarActivity_ViewBinding(final RevisarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.imgDialog = Utils.findRequiredViewAsType(source, R.id.img_dialog, "field 'imgDialog'", ImageView.class);
    target.tvDireccion = Utils.findRequiredViewAsType(source, R.id.tv_direccion, "field 'tvDireccion'", TextView.class);
    target.tvEstado = Utils.findRequiredViewAsType(source, R.id.tv_estado, "field 'tvEstado'", TextView.class);
    target.tvFecha = Utils.findRequiredViewAsType(source, R.id.tv_fecha, "field 'tvFecha'", TextView.class);
    target.tvHora = Utils.findRequiredViewAsType(source, R.id.tv_hora, "field 'tvHora'", TextView.class);
    target.tvObservacion = Utils.findRequiredViewAsType(source, R.id.tv_observacion, "field 'tvObservacion'", TextView.class);
    // Clickable views are first fetched untyped so the same View can be cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_ver_mapa, "field 'imgVerMapa' and method 'onViewClicked'");
    target.imgVerMapa = Utils.castView(view, R.id.img_ver_mapa, "field 'imgVerMapa'", ImageView.class);
    imgVerMapaView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives straight after the
    // first, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, so one handler method serves all four views and must tell
        // them apart itself.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirmar, "field 'btnConfirmar' and method 'onViewClicked'");
    target.btnConfirmar = Utils.castView(view, R.id.btn_confirmar, "field 'btnConfirmar'", Button.class);
    btnConfirmarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rechazar, "field 'btnRechazar' and method 'onViewClicked'");
    target.btnRechazar = Utils.castView(view, R.id.btn_rechazar, "field 'btnRechazar'", Button.class);
    btnRechazarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCategoria = Utils.findRequiredViewAsType(source, R.id.tv_categoria, "field 'tvCategoria'", TextView.class);
    target.tvReferencia = Utils.findRequiredViewAsType(source, R.id.tv_referencia, "field 'tvReferencia'", TextView.class);
    // btnFinalizarServicio, like btnCalificar further down, is only assigned here and gets no
    // click listener.
    target.btnFinalizarServicio = Utils.findRequiredViewAsType(source, R.id.btn_finalizar_servicio, "field 'btnFinalizarServicio'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_iniciar_labores, "field 'btnIniciarLabores' and method 'onViewClicked'");
    target.btnIniciarLabores = Utils.castView(view, R.id.btn_iniciar_labores, "field 'btnIniciarLabores'", Button.class);
    btnIniciarLaboresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMontoCobrar = Utils.findRequiredViewAsType(source, R.id.tv_monto_cobrar, "field 'tvMontoCobrar'", TextView.class);
    target.llMontoCobrar = Utils.findRequiredViewAsType(source, R.id.ll_monto_cobrar, "field 'llMontoCobrar'", LinearLayout.class);
    target.tvTiempo = Utils.findRequiredViewAsType(source, R.id.tv_tiempo, "field 'tvTiempo'", TextView.class);
    target.tvMedioPago = Utils.findRequiredViewAsType(source, R.id.tv_medio_pago, "field 'tvMedioPago'", TextView.class);
    target.btnCalificar = Utils.findRequiredViewAsType(source, R.id.btn_calificar, "field 'btnCalificar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisarActivity target = this.target;
    // Clearing target right after this check is what makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgDialog = null;
    target.tvDireccion = null;
    target.tvEstado = null;
    target.tvFecha = null;
    target.tvHora = null;
    target.tvObservacion = null;
    target.imgVerMapa = null;
    target.btnConfirmar = null;
    target.btnRechazar = null;
    target.tvCategoria = null;
    target.tvReferencia = null;
    target.btnFinalizarServicio = null;
    target.btnIniciarLabores = null;
    target.tvMontoCobrar = null;
    target.llMontoCobrar = null;
    target.tvTiempo = null;
    target.tvMedioPago = null;
    target.btnCalificar = null;

    // Removing the listeners drops their references to the activity, so the views cannot keep it
    // reachable.
    imgVerMapaView.setOnClickListener(null);
    imgVerMapaView = null;
    btnConfirmarView.setOnClickListener(null);
    btnConfirmarView = null;
    btnRechazarView.setOnClickListener(null);
    btnRechazarView = null;
    btnIniciarLaboresView.setOnClickListener(null);
    btnIniciarLaboresView = null;
  }
}
