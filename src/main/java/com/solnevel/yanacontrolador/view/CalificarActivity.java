/*
 * Collects a star rating and a written comment for a reservation and sends them to the server
 * through ReservaRequest. The reservation and client IDs arrive as intent extras read in onCreate.
 * The submit button validates the input, shows a progress dialog and, on success, shows the
 * server's message, then returns RESULT_OK to the caller once the user dismisses it. On failure
 * the dialog closes and either the message is shown or the code goes to BaseActivity's handling.
 */
package com.solnevel.yanacontrolador.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.requestdata.request.ReservaRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.Utiles;

public class CalificarActivity extends BaseActivity {


    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_calificar)
    RatingBar rbCalificar;
    @BindView(R.id.et_descripcion)
    TextInputEditText etDescripcion;
    @BindView(R.id.btn_ingresar)
    Button btnIngresar;
    private String idReserva;
    private int idCliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calificar);
        ButterKnife.bind(this);
        toolbar(toolbar, getString(R.string.str_calificar), R.mipmap.back);
        // getExtras() must be non-null. A missing "idCliente" reads as 0 and a missing "idReserva"
        // reads as null.
        idReserva = getIntent().getExtras().getString("idReserva");
        idCliente = getIntent().getExtras().getInt("idCliente");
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

    @OnClick(R.id.btn_ingresar)
    public void onViewClicked() {
        // A rating below one star, such as 0.0, means nothing was chosen; this check runs before
        // the comment is looked at.
        if (rbCalificar.getRating() < 1) {
            Toast.makeText(this, getString(R.string.str_ingrese_calificacion), Toast.LENGTH_SHORT).show();
        } else if (etDescripcion.getText().toString().trim().length() > 10) {
            registrarCalificacion(idReserva, etDescripcion.getText().toString().trim(), idCliente,
                    rbCalificar.getRating());
        } else {
            Toast.makeText(this, getString(R.string.str_ingrese_comentario), Toast.LENGTH_SHORT).show();
        }
    }

    private void registrarCalificacion(String idReserva, String observacion, int idCliente2, float star) {
        mostrarProgressDiealog(getString(R.string.msg_enviando));
        ReservaRequest reservaRequest = new ReservaRequest();
        // The rating is sent as its float text, so four stars goes out as "4.0". The administrator
        // ID, auth value and IMEI come from the stored session; the remaining arguments describe
        // the device and the app version.
        reservaRequest.registrarCalificacion(idReserva, Utiles.ESTADO_CALIFICA, observacion, String.valueOf(star),
                2, sessionManager().getUsuario().getIdAdministrador(),
                idCliente2, sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(),
                obtenerMarca(), obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(),
                new ReservaRequest.BaseListener() {
                    @Override
                    public void onResponseSucces(ResponseApi result) throws Exception {
                        ocultarProgressDialog();
                        mostrarAlerta(result.getM(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getIntent();
                                // RESULT_OK lets the launching screen know the rating was saved.
                                // It is set only after the user dismisses the alert.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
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
