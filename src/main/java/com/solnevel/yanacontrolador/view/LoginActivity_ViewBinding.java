/*
 * Binds the login screen's views to LoginActivity's fields and routes clicks on three of them to
 * the activity's one onViewClicked handler. The constructor finds each required view by id in the
 * source view, casts it and assigns it to the activity. For the username field, the enter button
 * and the sign-in text, it also keeps the view and installs a debouncing click listener. unbind
 * nulls the activity's fields, clears those three listeners and drops the kept views; a second
 * call throws.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View etUsuarioView;

  private View btnIngresarView;

  private View tvIniciarSesionView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_usuario, "field 'etUsuario' and method 'onViewClicked'");
    target.etUsuario = Utils.castView(view, R.id.et_usuario, "field 'etUsuario'", EditText.class);
    // The view is kept here so unbind can remove its listener after the activity's field has been
    // nulled.
    etUsuarioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept.
    target.etContrasenia = Utils.findRequiredViewAsType(source, R.id.et_contrasenia, "field 'etContrasenia'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ingresar, "field 'btnIngresar' and method 'onViewClicked'");
    target.btnIngresar = Utils.castView(view, R.id.btn_ingresar, "field 'btnIngresar'", Button.class);
    btnIngresarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOlvidoContrasenia = Utils.findRequiredViewAsType(source, R.id.tv_olvido_contrasenia, "field 'tvOlvidoContrasenia'", TextView.class);
    target.llContenedorFormulario = Utils.findRequiredViewAsType(source, R.id.ll_contenedor_formulario, "field 'llContenedorFormulario'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_iniciar_sesion, "field 'tvIniciarSesion' and method 'onViewClicked'");
    target.tvIniciarSesion = Utils.castView(view, R.id.tv_iniciar_sesion, "field 'tvIniciarSesion'", TextView.class);
    tvIniciarSesionView = view;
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
    LoginActivity target = this.target;
    // A repeat call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsuario = null;
    target.etContrasenia = null;
    target.btnIngresar = null;
    target.tvOlvidoContrasenia = null;
    target.llContenedorFormulario = null;
    target.tvIniciarSesion = null;

    // Removing the listeners keeps them from holding a reference to the activity after unbinding.
    etUsuarioView.setOnClickListener(null);
    etUsuarioView = null;
    btnIngresarView.setOnClickListener(null);
    btnIngresarView = null;
    tvIniciarSesionView.setOnClickListener(null);
    tvIniciarSesionView = null;
  }
}
