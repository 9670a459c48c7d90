/*
 * Binds RecuperarContraseniaActivity's sign-in link, mail field and send button from its layout,
 * attaches one debouncing listener each to the link and the button, and unbind reverses all of it.
 * Both listeners pass the clicked view to the same onViewClicked(View), which the activity tells
 * apart by id. The mail field is only looked up and gets no listener.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class RecuperarContraseniaActivity_ViewBinding implements Unbinder {
    private RecuperarContraseniaActivity target;

    /**
     * Clicked views are held here so unbind can detach their listeners after the activity's fields
     * are cleared.
     */
    private View tvIniciarSesionClickTarget;
    private View btnEnviarClickTarget;

    @UiThread
    public RecuperarContraseniaActivity_ViewBinding(RecuperarContraseniaActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecuperarContraseniaActivity_ViewBinding(final RecuperarContraseniaActivity target, View source) {
        this.target = target;

        View.OnClickListener tvIniciarSesionOnClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };

        // Throws, naming the field and the method, if the id is absent, and the listener is then
        // never attached.
        View tvIniciarSesionView = Utils.findRequiredView(source,
                R.id.tv_iniciar_sesion, "field 'tvIniciarSesion' and method 'onViewClicked'");

        target.tvIniciarSesion = Utils.castView(tvIniciarSesionView, R.id.tv_iniciar_sesion,
                "field 'tvIniciarSesion'", TextView.class);

        tvIniciarSesionClickTarget = tvIniciarSesionView;
        tvIniciarSesionView.setOnClickListener(tvIniciarSesionOnClickListener);

        target.etCorreo = Utils.findRequiredViewAsType(source,
                R.id.et_correo, "field 'etCorreo'",
                EditText.class);

        // Like the link's listener, it passes the clicked view on so the shared handler can switch
        // on its id.
        View.OnClickListener btnEnviarOnClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        };

        View btnEnviarView = Utils.findRequiredView(source,
                R.id.btn_enviar, "field 'btnEnviar' and method 'onViewClicked'");

        target.btnEnviar = Utils.castView(btnEnviarView, R.id.btn_enviar, "field 'btnEnviar'",
                Button.class);
        btnEnviarClickTarget = btnEnviarView;
        btnEnviarView.setOnClickListener(btnEnviarOnClickListener);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecuperarContraseniaActivity target = this.target;
        // A second unbind fails here because the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIniciarSesion = null;
        target.etCorreo = null;
        target.btnEnviar = null;

        // Detaching releases each listener's captured reference to the activity.
        tvIniciarSesionClickTarget.setOnClickListener(null);
        tvIniciarSesionClickTarget = null;

        btnEnviarClickTarget.setOnClickListener(null);
        btnEnviarClickTarget = null;
    }
}
