/*
 * Lets a user request password recovery by mail, or go back to sign in. One handler serves both
 * the sign-in link and the send button and switches on the view id. Sending checks the typed
 * address, shows a progress dialog, and calls the session request with the address plus app,
 * platform and device data. The listener then hides the dialog and reports the result.
 */
package com.solnevel.yanacontrolador.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.send.RecoverPassword;
import com.solnevel.yanacontrolador.requestdata.request.SessionRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.SessionManager;

public class RecuperarContraseniaActivity extends BaseActivity {

    @BindView(R.id.tv_iniciar_sesion)
    TextView tvIniciarSesion;
    @BindView(R.id.et_correo)
    EditText etCorreo;
    @BindView(R.id.btn_enviar)
    Button btnEnviar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recuperar_contrasenia);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_iniciar_sesion, R.id.btn_enviar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_iniciar_sesion:
                // Closing this screen returns to the previous screen on the back stack.
                finish();
                break;
            case R.id.btn_enviar:
                // Trimmed so an entry of only spaces counts as empty: "  " becomes "" and the
                // field shows an error instead of sending.
                String mail = etCorreo.getText().toString().trim();
                if (!mail.isEmpty()) {
                    cerrarTeclado(etCorreo);
                    SessionRequest sessionRequest = new SessionRequest();
                    mostrarProgressDiealog(getString(R.string.msg_recuperando_clave));
                    RecoverPassword recoverPassword = new RecoverPassword();
                    recoverPassword.setStr_mail(mail);

                    new SessionManager(this);
                    // Along with the mail, sends the app and platform ids, the device IMEI held by
                    // the session manager, the brand, model, OS version and app version.
                    sessionRequest.recuperarContrasenia(Constantes.ID_APLICATIVO, etCorreo.getText().toString().trim(), Constantes.ID_PLATAFORMA,
                            new SessionManager(this).getImei(),
                            obtenerMarca(),
                            obtenerModelo(),
                            obtenerVersionSo(),
                            getVersionAppInternal(),
                            new SessionRequest.RecuperarContraseniaListener() {
                                @Override
                                public void onResponseSucces(ResponseApi responseApi) {
                                    // Every callback hides the progress dialog first, so it never
                                    // stays up after a reply.
                                    ocultarProgressDialog();
                                    Toast.makeText(RecuperarContraseniaActivity.this, responseApi.getM(), Toast.LENGTH_SHORT).show();
                                    // On success the server's message is shown and the screen
                                    // closes.
                                    finish();
                                }

                                @Override
                                public void onError(String error) {
                                    ocultarProgressDialog();
                                    // Plain errors are shown, but the screen stays open so the
                                    // user can try again.
                                    Toast.makeText(RecuperarContraseniaActivity.this, error, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(int codigoError, String mensaje) {
                                    ocultarProgressDialog();
                                    // Coded errors go to the inherited handler with both the code
                                    // and the message.
                                    manejarErrorCodigo(codigoError, mensaje);
                                }
                            });

                } else {
                    etCorreo.setError(getString(R.string.mgs_ingrese_correo));
                }
                break;
        }
    }
}
