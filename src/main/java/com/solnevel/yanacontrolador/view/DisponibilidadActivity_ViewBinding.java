/*
 * Binds DisponibilidadActivity's views into its fields and routes the clicks of three of them to
 * onViewClicked. The constructor looks up each view by id and fails fast if one is missing. unbind
 * reverses the binding once: it nulls the target's fields and detaches the listener. The three
 * clickable views are kept here so their listeners can be removed later.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.solnevel.yanacontrolador.R;

public class DisponibilidadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private DisponibilidadActivity target;

  /**
   * The raw view is kept as well as the typed field so unbind can detach its listener after the
   * target's field is nulled.
   */
  private View imgBackView;

  private View imgNextView;

  private View btnAnadirView;

  @UiThread
  public DisponibilidadActivity_ViewBinding(DisponibilidadActivity target) {
    // Looks up views under the window's decor view, so this constructor may only run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisponibilidadActivity_ViewBinding(final DisponibilidadActivity target, View source) {
    // The target is stored first so unbind can later reach the same fields that are set below.
    this.target = target;

    // The three clickable views share onViewClicked, which tells them apart by id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The library's debouncing drops a second click that comes before the first has been
        // handled on the main loop, so a double tap fires once.
        target.onViewClicked(clickedView);
      }
    };
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout, so a layout change fails here at bind time, not later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.calendarDisponibilidad = Utils.findRequiredViewAsType(source, R.id.calendar_disponibilidad, "field 'calendarDisponibilidad'", CompactCalendarView.class);
    target.rvDisponibilidad = Utils.findRequiredViewAsType(source, R.id.rv_disponibilidad, "field 'rvDisponibilidad'", RecyclerView.class);
    target.dateDisplay = Utils.findRequiredViewAsType(source, R.id.date_display, "field 'dateDisplay'", TextView.class);
    // Found as a plain View first so the same reference can take the listener; castView then
    // checks the type for the field.
    imgBackView = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(imgBackView, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView.setOnClickListener(listener);
    imgNextView = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onViewClicked'");
    target.imgNext = Utils.castView(imgNextView, R.id.img_next, "field 'imgNext'", ImageView.class);
    imgNextView.setOnClickListener(listener);
    target.srDisponibilidad = Utils.findRequiredViewAsType(source, R.id.sr_disponibilidad, "field 'srDisponibilidad'", SwipeRefreshLayout.class);
    btnAnadirView = Utils.findRequiredView(source, R.id.btn_anadir, "field 'btnAnadir' and method 'onViewClicked'");
    target.btnAnadir = Utils.castView(btnAnadirView, R.id.btn_anadir, "field 'btnAnadir'", Button.class);
    btnAnadirView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisponibilidadActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvMes = null;
    target.calendarDisponibilidad = null;
    target.rvDisponibilidad = null;
    target.dateDisplay = null;
    target.imgBack = null;
    target.imgNext = null;
    target.srDisponibilidad = null;
    target.btnAnadir = null;

    // Removing the listeners keeps the views from holding the listener, which holds the activity
    // after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    btnAnadirView.setOnClickListener(null);
    btnAnadirView = null;
  }
}
