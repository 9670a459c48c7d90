/*
 * Lists contact reasons fetched from the server and opens EnviarContactoActivity for the one the
 * user taps, passing its ID under the "idMotivo" extra. onCreate shows a progress dialog, sets the
 * no-connection banner from the current network state, starts the request and attaches a vertical
 * layout manager. The callback closes the dialog and then either fills the RecyclerView through
 * AdapterConsultaContactanos or hides it.
 */
package com.solnevel.yanacontrolador.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.adapter.AdapterConsultaContactanos;
import com.solnevel.yanacontrolador.model.received.MotivoContacto;
import com.solnevel.yanacontrolador.requestdata.request.ContactanosRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseContactanos;
import com.solnevel.yanacontrolador.utiles.BaseActivity;

import java.util.List;

public class ContactanosActivity extends BaseActivity {
    private final String TAG = getClass().getName();
    private AdapterConsultaContactanos adapterConsultaContactanos;

    @BindView(R.id.rv_contactanos)
    RecyclerView rvContactanos;
    /**
     * Extra key under which the chosen reason's ID is passed to the next screen.
     */
    private static final String ID_MOTIVO = "idMotivo";
    private List<MotivoContacto> motivosContacto = null;
    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_sin_internet)
    LinearLayout llSinInternet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactanos);
        ButterKnife.bind(this);
        toolbar(toolbar, getString(R.string.str_contactenos), R.mipmap.back);
        mostrarProgressDiealog("Cargando");

        // When the device is online and the banner is showing, both the banner and the list are
        // hidden; the list becomes visible only once the response brings data.
        if (isOnline(this)) {
            if (llSinInternet.getVisibility() == View.VISIBLE) {
                llSinInternet.setVisibility(View.GONE);
                rvContactanos.setVisibility(View.GONE);

            }
        } else {
            // When offline, the banner is shown and the list hidden, but the request below is
            // still made regardless of connectivity.
            if (llSinInternet.getVisibility() == View.GONE) {
                llSinInternet.setVisibility(View.VISIBLE);
                rvContactanos.setVisibility(View.GONE);
            }
        }

        ContactanosRequest contactanosRequest = new ContactanosRequest();
        // The administrator ID comes from the stored session. On error, the dialog closes and the
        // message appears in an alert.
        contactanosRequest.listarContactanos(sessionManager().getUsuario().getIdAdministrador(), 1, new ContactanosRequest.ContactanosListarListener() {
            @Override
            public void onError(String message) {
                ocultarProgressDialog();
                mostrarAlerta(message, null);

            }

            @Override
            public void onResponseSucces(ResponseContactanos response) throws Exception {
                ocultarProgressDialog();
                // A null response only logs and hides the list, leaving the banner as it was.
                if (response != null) {
                    motivosContacto = response.getlMC();
                    if (motivosContacto != null) {
                        rvContactanos.setVisibility(View.VISIBLE);
                        // The adapter holds the application context rather than the activity,
                        // while the click handler builds its intent from the activity itself.
                        adapterConsultaContactanos = new
                                AdapterConsultaContactanos
                                (getApplicationContext(), motivosContacto, new AdapterConsultaContactanos.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(MotivoContacto item) {
                                        Intent i = new Intent(ContactanosActivity.this, EnviarContactoActivity.class);
                                        i.putExtra(ID_MOTIVO, item.getIdMotivoContacto());
                                        startActivity(i);
                                    }
                                });
                        rvContactanos.setAdapter(adapterConsultaContactanos);
                    } else {
                        // A response without a list reuses the no-connection banner as the empty
                        // state.
                        rvContactanos.setVisibility(View.GONE);
                        llSinInternet.setVisibility(View.VISIBLE);
                    }

                } else {
                    Log.e(TAG, "ERROR");
                    rvContactanos.setVisibility(View.GONE);
                }
            }

        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // The layout manager is attached after the request starts; the adapter is set only inside
        // the callback.
        rvContactanos.setLayoutManager(linearLayoutManager);
    }
}
