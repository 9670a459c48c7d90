/*
 * Wires the about screen's views to the activity's fields. Clicks on the accept button and on the
 * rating label both go to the single onViewClicked handler, which tells them apart by view ID.
 * unbind() reverses this and may be called only once.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class AcercaDeActivity_ViewBinding implements Unbinder {
    private AcercaDeActivity target;

    /**
     * Kept so unbind() can detach the listeners after the activity's fields are cleared.
     */
    private View btnAceptarView;
    private View lblCalificarView;

    @UiThread
    public AcercaDeActivity_ViewBinding(AcercaDeActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set,
        // as AcercaDeActivity does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcercaDeActivity_ViewBinding(final AcercaDeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
        // Throws IllegalStateException naming the field and method if the layout lacks this ID, so
        // a missing view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.btn_aceptar, "field 'btnAceptar' and method 'onViewClicked'");
        target.btnAceptar = Utils.castView(view, R.id.btn_aceptar, "field 'btnAceptar'", Button.class);
        btnAceptarView = view;
        // The debouncing listener drops taps that arrive before the main thread handles its next
        // message, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_calificar, "field 'lblCalificar' and method 'onViewClicked'");
        target.lblCalificar = Utils.castView(view, R.id.tv_calificar, "field 'lblCalificar'", TextView.class);
        lblCalificarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AcercaDeActivity target = this.target;
        // A second unbind() fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnAceptar = null;
        target.tvVersion = null;
        target.lblCalificar = null;

        btnAceptarView.setOnClickListener(null);
        btnAceptarView = null;
        lblCalificarView.setOnClickListener(null);
        lblCalificarView = null;
    }
}
