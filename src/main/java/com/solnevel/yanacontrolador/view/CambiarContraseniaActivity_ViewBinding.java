/*
 * Binds the password screen's toolbar, three password fields and submit button to the activity's
 * fields, and sends submit clicks to onViewClicked through a debouncing listener. The confirmation
 * field is looked up last, after the listener is attached, but all lookups finish inside the
 * constructor before any click can be handled. unbind() may run only once; it clears every field
 * and detaches the listener.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class CambiarContraseniaActivity_ViewBinding implements Unbinder {
    private CambiarContraseniaActivity target;

    private View btnIngresarView;

    @UiThread
    public CambiarContraseniaActivity_ViewBinding(CambiarContraseniaActivity target) {
        // Roots the search at the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CambiarContraseniaActivity_ViewBinding(final CambiarContraseniaActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
        target.etContraseniaAnterior = Utils.findRequiredViewAsType(source, R.id.et_contrasenia_anterior, "field 'etContraseniaAnterior'", TextInputEditText.class);
        target.etContraseniaNueva = Utils.findRequiredViewAsType(source, R.id.et_contrasenia_nueva, "field 'etContraseniaNueva'", TextInputEditText.class);
        // Throws IllegalStateException at bind time if the layout lacks the button, with this
        // description in the message.
        view = Utils.findRequiredView(source, R.id.btn_ingresar, "field 'btnIngresar' and method 'onViewClicked'");
        target.btnIngresar = Utils.castView(view, R.id.btn_ingresar, "field 'btnIngresar'", Button.class);
        btnIngresarView = view;
        // Taps arriving before the main thread's next message are ignored, so a double tap sends
        // one password change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.etContraseniaNuevaConfirmacion = Utils.findRequiredViewAsType(source, R.id.et_contrasenia_nueva_confirmacion, "field 'etContraseniaNuevaConfirmacion'", TextInputEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CambiarContraseniaActivity target = this.target;
        // Fails on a second call because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etContraseniaAnterior = null;
        target.etContraseniaNueva = null;
        target.btnIngresar = null;
        target.etContraseniaNuevaConfirmacion = null;

        btnIngresarView.setOnClickListener(null);
        btnIngresarView = null;
    }
}
