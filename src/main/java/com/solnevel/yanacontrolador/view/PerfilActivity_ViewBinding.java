/*
 * Fills PerfilActivity's view fields from its layout, routes the password button's clicks to the
 * activity, and reverses both on unbind. Only the button gets a listener; the other five fields
 * are plain lookups. All lookups run under one root view, and a missing or mistyped view stops
 * binding with an exception that names the field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfilActivity_ViewBinding implements Unbinder {
    private PerfilActivity target;

    /**
     * Kept apart from the activity's field so the listener can still be removed after unbind has
     * nulled that field.
     */
    private View btnCambiarContraseniaClickTarget;

    @UiThread
    public PerfilActivity_ViewBinding(PerfilActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfilActivity_ViewBinding(final PerfilActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.my_toolbar, "field 'toolbar'", Toolbar.class);

        target.tvNombre = Utils.findRequiredViewAsType(source,
                R.id.tv_nombre, "field 'tvNombre'", TextView.class);

        target.tvCorreo = Utils.findRequiredViewAsType(source,
                R.id.tv_correo, "field 'tvCorreo'", TextView.class);

        target.tvCelular = Utils.findRequiredViewAsType(source,
                R.id.tv_celular, "field 'tvCelular'", TextView.class);

        // Built before the view lookup. The debounce ignores a repeat tap until the main thread
        // resets it, and the call passes no view because the activity's handler takes no
        // parameter.
        View.OnClickListener btnCambiarContraseniaOnClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        };

        View btnCambiarContraseniaView = Utils.findRequiredView(source,
                R.id.btn_cambiar_contrasenia, "field 'btnCambiarContrasenia' and method 'onViewClicked'");
        // Cast after the untyped lookup so the same View serves as both field value and click
        // target; a wrong type throws before any listener is attached.
        target.btnCambiarContrasenia = Utils.castView(btnCambiarContraseniaView,
                R.id.btn_cambiar_contrasenia, "field 'btnCambiarContrasenia'", Button.class);
        btnCambiarContraseniaClickTarget = btnCambiarContraseniaView;
        btnCambiarContraseniaView.setOnClickListener(btnCambiarContraseniaOnClickListener);

        target.ivPerfil = Utils.findRequiredViewAsType(source,
                R.id.iv_perfil, "field 'ivPerfil'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfilActivity target = this.target;
        // Reached on a second unbind, since the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvNombre = null;
        target.tvCorreo = null;
        target.tvCelular = null;
        target.btnCambiarContrasenia = null;
        target.ivPerfil = null;

        // Clearing the listener releases its captured reference to the activity.
        btnCambiarContraseniaClickTarget.setOnClickListener(null);
        btnCambiarContraseniaClickTarget = null;
    }
}
