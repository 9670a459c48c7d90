/*
 * Lets a logged-in administrator write a message for one contact reason and send it. The reason id
 * comes in the intent. The administrator id and imei come from the stored session. Device and app
 * data come from BaseActivity helpers. The screen stays open with the text kept if the call fails.
 * It closes only after the user acknowledges the server's success message.
 */
package com.solnevel.yanacontrolador.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.requestdata.request.ContactanosRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Constantes;

/**
 * Sends a message to the company for the contact reason chosen in ContactanosActivity.
 */
public class EnviarContactoActivity extends BaseActivity {
    private EditText etAsunto;
    private EditText etMensaje;
    /**
     * The id of the chosen contact reason; ContactanosTest passes 2 for "Pagos y saldo".
     */
    private int idMotivo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enviar_contacto);
        toolbar(findViewById(R.id.my_toolbar), getString(R.string.str_contactenos), R.mipmap.back);
        // Falls back to 0 when the intent has no "idMotivo" extra; the value is sent unchecked.
        idMotivo = getIntent().getIntExtra("idMotivo", 0);
        etAsunto = findViewById(R.id.et_asunto);
        etMensaje = findViewById(R.id.et_mensaje);
        findViewById(R.id.btn_enviar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviar();
            }
        });
    }

    /**
     * Only the message is required; the subject is optional. For example, a subject of "Saldo" and
     * a message of "No veo el cobro de ayer" send "Saldo: No veo el cobro de ayer", and an empty
     * subject sends the message alone.
     */
    private void enviar() {
        String asunto = etAsunto.getText().toString().trim();
        String mensaje = etMensaje.getText().toString().trim();
        // Checked after trimming, so a message of only spaces counts as empty, shows the error and
        // sends nothing.
        if (mensaje.isEmpty()) {
            etMensaje.setError(getString(R.string.msg_ingrese_mensaje));
            return;
        }
        // The keyboard is closed before the progress dialog so it does not stay over the dialog.
        cerrarTeclado(etMensaje);
        // The API has one text field, contacto, so the subject heads the message.
        String contacto = asunto.isEmpty() ? mensaje : asunto + ": " + mensaje;
        mostrarProgressDiealog(getString(R.string.str_enviando));
        // In the order of enviarContacto's fields: idAdministrador, idMotivoContacto, contacto,
        // latitud, longitud, gps, imei, vS, vApp, tipo, plataforma, marca, modelo, pl.
        new ContactanosRequest().enviarContactenos(sessionManager().getUsuario().getIdAdministrador(), idMotivo,
                contacto, 0, 0, 0, sessionManager().getImei(), obtenerVersionSo(), getVersionAppInternal(),
                Constantes.ID_APLICATIVO, Constantes.ID_PLATAFORMA, obtenerMarca(), obtenerModelo(), 1,
                new ContactanosRequest.EnviarContactenosListener() {
                    @Override
                    public void onError(String error) {
                        ocultarProgressDialog();
                        mostrarAlerta(error, null);
                    }

                    @Override
                    public void onResponseSucces(ResponseApi responseApi) throws Exception {
                        ocultarProgressDialog();
                        mostrarAlerta(responseApi.getM(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
