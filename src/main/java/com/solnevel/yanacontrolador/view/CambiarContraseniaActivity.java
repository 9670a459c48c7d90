/*
 * Lets the signed-in administrator change their password. onViewClicked hides the keyboard, checks
 * the fields in order and stops at the first problem with a toast. Only when every check passes
 * does it read the stored Session, show a progress dialog and call SessionRequest. A success alert
 * closes the screen when dismissed; on error the dialog closes and either the message is shown or
 * the code goes to BaseActivity.
 */
package com.solnevel.yanacontrolador.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.Session;
import com.solnevel.yanacontrolador.requestdata.request.SessionRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.SessionManager;

public class CambiarContraseniaActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_contrasenia_anterior)
    TextInputEditText etContraseniaAnterior;
    @BindView(R.id.et_contrasenia_nueva)
    TextInputEditText etContraseniaNueva;
    @BindView(R.id.et_contrasenia_nueva_confirmacion)
    TextInputEditText etContraseniaNuevaConfirmacion;

    @BindView(R.id.btn_ingresar)
    Button btnIngresar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_contrasenia);
        ButterKnife.bind(this);
        toolbar(toolbar, getString(R.string.str_cambiar_contrasenia), R.mipmap.back);
    }

    @OnClick(R.id.btn_ingresar)
    public void onViewClicked() {
        // Runs before validation, so the keyboard closes on every tap, whether or not the input
        // passes.
        cerrarTeclado(etContraseniaNueva);
        // Checks go in this order: old password, new password, confirmation, then match. A form
        // with all three fields empty shows only the old-password message.
        if (etContraseniaAnterior.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.msg_ingrese_contrasenia_anterior), Toast.LENGTH_SHORT).show();
        } else if (etContraseniaNueva.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.msg_ingrese_contrasenia_nueva), Toast.LENGTH_SHORT).show();
        } else if (etContraseniaNuevaConfirmacion.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.str_verificar_contraseña), Toast.LENGTH_SHORT).show();
        } else if (!etContraseniaNueva.getText().toString().trim().equals(
                etContraseniaNuevaConfirmacion.getText().toString().trim()
        )) {
            // Both values are trimmed before comparing, so "clave1 " and "clave1" count as equal,
            // while a difference in letter case still shows this message.
            Toast.makeText(this, getString(R.string.msg_contrasenia_no_coincide), Toast.LENGTH_SHORT).show();
        } else {
            String contAnterior = etContraseniaAnterior.getText().toString().trim();
            String contNueva = etContraseniaNueva.getText().toString().trim();
            SessionRequest sessionRequest = new SessionRequest();
            SessionManager sessionManager = new SessionManager(this);
            // Requires a stored session, because the call below reads the user and the auth value
            // from it.
            Session sesion = sessionManager.getSession();
            mostrarProgressDiealog(getString(R.string.msg_cambiando_contraseña));
            // The new password is sent as the MD5 hash of the trimmed text, so leading or trailing
            // spaces typed by the user are not part of the password. The remaining arguments
            // identify the app, platform, device and app version.
            sessionRequest.cambiarContrasenia(Constantes.ID_APLICATIVO, sesion.getUsuario().getIdAdministrador(),
                    MD5(etContraseniaNueva.getText().toString().trim()), sesion.getAuth(), Constantes.ID_PLATAFORMA,
                    sessionManager().getImei(), obtenerMarca(),
                    obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(),
                    new SessionRequest.cambiarContraseniaListener() {
                        @Override
                        public void onResponseSucces(ResponseApi responseApi) throws Exception {
                            ocultarProgressDialog();
                            mostrarAlerta(responseApi.getM(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The screen closes only after the user acknowledges the
                                    // server's message.
                                    finish();
                                }
                            });
                        }


                        @Override
                        public void onError(String message) {
                            ocultarProgressDialog();
                            mostrarAlerta(message, null);
                        }

                        @Override
                        public void onError(int code, String message) {
                            ocultarProgressDialog();
                            // Coded errors go to BaseActivity's shared handling instead of a plain
                            // alert.
                            manejarErrorCodigo(code, message);
                        }
                    });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
