/*
 * Checks both fields, hashes the password and sends one login call with device data and the stored
 * push token. On success it saves a Session with the user, auth and imei, then replaces itself
 * with MainActivity. Errors close the progress dialog: a plain message is shown as an alert, and a
 * coded error goes to manejarErrorCodigo. Views are bound by ButterKnife in onCreate, and both the
 * button and the tv_iniciar_sesion text start the same login.
 */
package com.solnevel.yanacontrolador.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.Session;
import com.solnevel.yanacontrolador.requestdata.request.SessionRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseIniciarSesion;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.SessionManager;

/**
 * Logs the administrator in with the MD5 of the password and the stored Firebase token, stores the
 * session and opens the reservations.
 */
public class LoginActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.et_usuario)
    EditText etUsuario;
    @BindView(R.id.et_contrasenia)
    EditText etContrasenia;
    @BindView(R.id.btn_ingresar)
    Button btnIngresar;
    @BindView(R.id.tv_olvido_contrasenia)
    TextView tvOlvidoContrasenia;
    @BindView(R.id.ll_contenedor_formulario)
    LinearLayout llContenedorFormulario;
    @BindView(R.id.tv_iniciar_sesion)
    TextView tvIniciarSesion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Bound after setContentView, since binding looks up views in the content just set.
        ButterKnife.bind(this);
        tvOlvidoContrasenia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RecuperarContraseniaActivity.class));
            }
        });
    }

    /**
     * The button and the text link both start the login.
     */
    @OnClick({R.id.et_usuario, R.id.btn_ingresar, R.id.tv_iniciar_sesion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_usuario:
                break;
            case R.id.btn_ingresar:
            case R.id.tv_iniciar_sesion:
                iniciarSesion();
                break;
        }
    }

    /**
     * Fields are trimmed and checked in order, user then password, so only the first empty field
     * gets an error and no call is made.
     */
    private void iniciarSesion() {
        String usuario = etUsuario.getText().toString().trim();
        String contrasenia = etContrasenia.getText().toString().trim();
        if (usuario.isEmpty()) {
            etUsuario.setError(getString(R.string.msg_ingrese_usuario));
            return;
        }
        if (contrasenia.isEmpty()) {
            etContrasenia.setError(getString(R.string.msg_ingrese_contrasenia));
            return;
        }
        cerrarTeclado(etContrasenia);
        // Read once and kept final, because the callback saves the same imei in the Session and
        // again through setImei.
        final String imei = obtenerImei(this);
        mostrarProgressDiealog(getString(R.string.msg_iniciando_sesion));
        // The password is trimmed before hashing, so spaces around it are dropped. Only the hash
        // is sent, with the token stored in SessionManager.
        new SessionRequest().iniciarSession(Constantes.ID_APLICATIVO, usuario, MD5(contrasenia),
                new SessionManager(this).getToken(), Constantes.ID_PLATAFORMA, imei, obtenerMarca(), obtenerModelo(),
                obtenerVersionSo(), getVersionAppInternal(), new SessionRequest.IniciarSessionListener() {
                    @Override
                    public void onResponseSucces(ResponseIniciarSesion respuesta) throws Exception {
                        ocultarProgressDialog();
                        // The session is saved before MainActivity starts, so the next screen can
                        // read the user and auth.
                        Session session = new Session();
                        session.setUsuario(respuesta.getUsuario());
                        session.setAuth(respuesta.getAuth());
                        session.setImei(imei);
                        SessionManager sessionManager = new SessionManager(LoginActivity.this);
                        sessionManager.saveSession(session);
                        sessionManager.setImei(imei);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish takes the login off the back stack, so back from MainActivity
                        // leaves the app.
                        finish();
                    }

                    @Override
                    public void onError(String mensaje) {
                        ocultarProgressDialog();
                        mostrarAlerta(mensaje, null);
                    }

                    @Override
                    public void onError(int codigo, String mensaje) {
                        ocultarProgressDialog();
                        manejarErrorCodigo(codigo, mensaje);
                    }
                });
    }
}
