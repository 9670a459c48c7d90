/*
 * Looks up the rating screen's toolbar, rating bar, comment field and submit button in the given
 * root view and assigns them to the activity's fields. Submit clicks are forwarded to
 * onViewClicked through a debouncing listener. unbind() clears those fields and the listener, and
 * throws if called twice.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class CalificarActivity_ViewBinding implements Unbinder {
    private CalificarActivity target;

    private View btnIngresarView;

    @UiThread
    public CalificarActivity_ViewBinding(CalificarActivity target) {
        // The decor view is the root, so setContentView must come before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalificarActivity_ViewBinding(final CalificarActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
        target.rbCalificar = Utils.findRequiredViewAsType(source, R.id.rb_calificar, "field 'rbCalificar'", RatingBar.class);
        target.etDescripcion = Utils.findRequiredViewAsType(source, R.id.et_descripcion, "field 'etDescripcion'", TextInputEditText.class);
        // A missing ID throws IllegalStateException at bind time, with this description in the
        // message.
        view = Utils.findRequiredView(source, R.id.btn_ingresar, "field 'btnIngresar' and method 'onViewClicked'");
        target.btnIngresar = Utils.castView(view, R.id.btn_ingresar, "field 'btnIngresar'", Button.class);
        btnIngresarView = view;
        // Repeat taps that arrive before the main thread's next message are dropped, so one tap
        // cannot send the rating twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalificarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rbCalificar = null;
        target.etDescripcion = null;
        target.btnIngresar = null;

        // The listener is removed so the button no longer holds a reference to the activity.
        btnIngresarView.setOnClickListener(null);
        btnIngresarView = null;
    }
}
