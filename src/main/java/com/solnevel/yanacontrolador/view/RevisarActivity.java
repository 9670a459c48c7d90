/*
 * Shows one reservation loaded from the server by the id in the launching intent, fills its views
 * and picks which action buttons to show from the reservation's state. Each action asks for
 * confirmation first. State changes go through registrarEstado, which offers a reload through
 * obtenerRevision once the server answers. Charging and rating go on to CalificarActivity, whose
 * result either closes this screen or reloads it. While the screen is in the foreground, a local
 * broadcast receiver reloads it when a notification concerns the same reservation, or offers a
 * snackbar to open a newly assigned one.
 */
package com.solnevel.yanacontrolador.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.Data;
import com.solnevel.yanacontrolador.model.Notificacion;
import com.solnevel.yanacontrolador.model.received.Reserva;
import com.solnevel.yanacontrolador.requestdata.request.ReservaRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseVerReserva;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Comunicacion;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.Utiles;

import java.util.Date;

public class RevisarActivity extends BaseActivity {
    @BindView(R.id.btn_iniciar_labores)
    Button btnIniciarLabores;
    @BindView(R.id.btn_rechazar)
    Button btnRechazar;
    @BindView(R.id.btn_confirmar)
    Button btnConfirmar;
    @BindView(R.id.btn_calificar)
    Button btnCalificar;
    @BindView(R.id.tv_categoria)
    TextView tvCategoria;
    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_direccion)
    TextView tvDireccion;
    @BindView(R.id.tv_referencia)
    TextView tvReferencia;
    @BindView(R.id.tv_estado)
    TextView tvEstado;
    @BindView(R.id.tv_fecha)
    TextView tvFecha;
    @BindView(R.id.tv_hora)
    TextView tvHora;
    @BindView(R.id.tv_tiempo)
    TextView tvTiempo;
    @BindView(R.id.tv_medio_pago)
    TextView tvMedioPago;
    @BindView(R.id.tv_monto_cobrar)
    TextView tvMontoCobrar;
    @BindView(R.id.img_ver_mapa)
    ImageView imgVerMapa;
    @BindView(R.id.img_dialog)
    ImageView imgDialog;
    @BindView(R.id.btn_finalizar_servicio)
    Button btnFinalizarServicio;
    @BindView(R.id.tv_observacion)
    TextView tvObservacion;
    @BindView(R.id.ll_monto_cobrar)
    LinearLayout llMontoCobrar;

    /**
     * Read once in onCreate and sent with every request; incoming notifications are matched
     * against it.
     */
    private String idReserva;
    /**
     * Null until the first successful load. Every click listener and registrarEstado read it at
     * click time, so they act on the most recently loaded copy.
     */
    private Reserva reserva;
    /**
     * Built in onCreate, but it only receives broadcasts between onResume and onPause.
     */
    private BroadcastReceiver mNotificationsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserva);
        ButterKnife.bind(this);
        toolbar(toolbar, "Reserva", R.mipmap.back);
        // The launching intent must carry an "idReserva" string extra; the snackbar action below
        // starts this same activity that way.
        idReserva = getIntent().getExtras().getString("idReserva");
        // The first load starts before the receiver exists, which is harmless because the receiver
        // is registered only in onResume.
        obtenerRevision();

        mNotificationsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The notification arrives as JSON in the "reserva" extra and is parsed into
                // Notificacion to reach its Data.
                Notificacion notificacion = new Gson().fromJson(intent.getStringExtra("reserva"), Notificacion.class);
                final Data data = notificacion.getData();
                // A notification for the shown reservation reloads it. One for another reservation
                // in the assigned state offers to open it. Anything else is ignored.
                if (data.getIdReserva().equals(idReserva)) {
                    obtenerRevision();
                } else if (data.getSend().equals(Utiles.ESTADO_ASIGNADO)) {
                    // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action
                    // is used.
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.ll_revisar_activity), notificacion.getData().getDescripcion(), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(R.string.str_ver_detalles, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts a new instance on top for the other reservation instead of
                            // replacing the content of this one.
                            Intent intent = new Intent(RevisarActivity.this, RevisarActivity.class);
                            intent.putExtra("idReserva", data.getIdReserva());
                            startActivity(intent);
                        }
                    });
                    snackbar.setActionTextColor(getResources().getColor(R.color.turquesa));
                    snackbar.show();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the receiver against the local broadcast action string; the matching
        // unregister is in onPause, so notifications sent while the screen is not in the
        // foreground never reach it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mNotificationsReceiver, new IntentFilter("ACTION_NOTIFY_NEW_PROMO"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mNotificationsReceiver);
    }

    @OnClick({R.id.btn_calificar, R.id.btn_rechazar, R.id.btn_confirmar, R.id.btn_iniciar_labores})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iniciar_labores:
                break;
            case R.id.btn_rechazar:
                break;
            case R.id.btn_confirmar:
                break;
            case R.id.btn_calificar:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home icon, set to the back image in onCreate, closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressLint("ResourceType")
    private void registrarEstado(String estado) {
        // Shows a progress dialog, then sends the new state for idReserva together with the
        // session and device data. reserva must already be loaded because its client id is part of
        // the request.
        mostrarProgressDiealog(getString(R.string.str_enviando));
        ReservaRequest reservaRequest = new ReservaRequest();
        reservaRequest.registrarEstado(idReserva, estado, "S/N", 2, sessionManager().getUsuario().getIdAdministrador(), reserva.getIdCliente(), sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), obtenerMarca(), obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(), new ReservaRequest.BaseListener() {
            @Override
            public void onResponseSucces(ResponseApi responseApi) throws Exception {
                ocultarProgressDialog();
                DialogInterface.OnClickListener listenerSi = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        obtenerRevision();
                    }
                };
                // The server's message is shown, and accepting it reloads the reservation so the
                // buttons follow the new state.
                mostrarAlerta(responseApi.getM(), listenerSi);
            }

            @Override
            public void onError(String mensaje) {
                ocultarProgressDialog();
                // A plain error only shows the message, so the screen keeps its old state until
                // something else reloads it.
                mostrarAlerta(mensaje, null);
            }

            @Override
            public void onError(int codigo, String mensaje) {
                ocultarProgressDialog();
                // Coded errors go to the handler inherited from BaseActivity.
                manejarErrorCodigo(codigo, mensaje);
            }
        });
    }

    public void obtenerRevision() {
        mostrarProgressDiealog("Cangando...");
        // Declared final because the finish-service listener set up in the success callback reuses
        // this request object for cobrar.
        final ReservaRequest reservaRequest = new ReservaRequest();
        reservaRequest.verReserva(Constantes.ID_APLICATIVO, sessionManager().getUsuario().getIdAdministrador(), idReserva, sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), obtenerMarca(), obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(), new ReservaRequest.VerReservaListener() {
            @Override
            public void onResponseSucces(ResponseVerReserva responseVerReserva) throws Exception {
                // Assigned before any view is filled, so the listeners attached below always see
                // this response.
                reserva = responseVerReserva.getReserva();
                ocultarProgressDialog();
                // The image URL is the base address from Comunicacion followed by the
                // reservation's image path.
                Glide.with(getApplicationContext()).load(Comunicacion.URL_IMAGEN + reserva.getImegen()).into(imgDialog);
                tvCategoria.setText(reserva.getCategoria());
                tvDireccion.setText(reserva.getDireccion());
                tvReferencia.setText(reserva.getReferencia());
                tvEstado.setText(reserva.getEstado());
                tvFecha.setText(reserva.getFecha());
                tvHora.setText(reserva.getHora());
                // For example, a tiempo of 3 is shown as "3 horas", and a cost is shown as "$ "
                // followed by the output of Utiles.formatearDecimales.
                tvTiempo.setText(reserva.getTiempo() + " horas");
                tvMedioPago.setText(reserva.getFormaPago());
                tvObservacion.setText(reserva.getObservacion());
                tvMontoCobrar.setText("$ " + Utiles.formatearDecimales(reserva.getCosto()));
                imgVerMapa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a maps search query from the coordinates as "latitude,longitude".
                        // setPackage then sends the intent only to the maps app, not to any app
                        // that can view the URI.
                        String direccion = "https://www.google.com/maps/search/?api=1&query=" + reserva.getLatitud() + "," + reserva.getLongitud();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(direccion));
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                });

                // The three state checks are independent. A state that matches none of them leaves
                // the buttons as the layout or an earlier load left them. Assigned and
                // client-cancelled reservations both show only the confirm button, whose listener
                // tells the two apart.
                if (reserva.getIdReservaEstado().equals(Utiles.ESTADO_ASIGNADO) || reserva.getIdReservaEstado().equals(Utiles.ESTADO_CANCELADO_CLIENTE)) {
                    btnConfirmar.setVisibility(View.VISIBLE);
                    btnFinalizarServicio.setVisibility(View.GONE);
                    btnIniciarLabores.setVisibility(View.GONE);
                }

                // Once work has started, a payment type of 1 with a payment state of 1 shows the
                // finish-service (charge) button. Any other combination shows the rate button. For
                // example, type 1 with payment state 0 gives rate, and type 2 gives rate whatever
                // its payment state.
                if (reserva.getIdReservaEstado().equals(Utiles.ESTADO_INICIA_LABORES)) {
                    if (reserva.getTipoFormaPago() == 1) {
                        if (reserva.getIdReservaEstadoPago() == 1) {
                            btnFinalizarServicio.setVisibility(View.VISIBLE);
                            btnCalificar.setVisibility(View.GONE);
                        } else {
                            btnCalificar.setVisibility(View.VISIBLE);
                            btnFinalizarServicio.setVisibility(View.GONE);
                        }
                    } else {
                        btnCalificar.setVisibility(View.VISIBLE);
                        btnFinalizarServicio.setVisibility(View.GONE);
                    }
                    btnConfirmar.setVisibility(View.GONE);
                    btnIniciarLabores.setVisibility(View.GONE);
                }

                if (reserva.getIdReservaEstado().equals(Utiles.ESTADO_CONFIRMA_ASIGNACION)) {
                    System.out.println("Fecha>>> " +
                            reserva.getFecha() + " " +
                            dateToString(new Date(), Utiles.FORMATO_DATE));
                    System.out.println(stringToDate(reserva.getFecha(), Utiles.FORMATO_DATE)
                            .compareTo(stringToDate(dateToString(new Date(), Utiles.FORMATO_DATE), Utiles.FORMATO_DATE)) < 0 ? false : true + "");
                    // Today's date goes through the same format and back, so both sides have the
                    // same precision. A reservation dated today compares as 0 and shows the
                    // start-work button. An earlier date hides all three action buttons.
                    if (stringToDate(reserva.getFecha(), Utiles.FORMATO_DATE)
                            .compareTo(stringToDate(dateToString(new Date(), Utiles.FORMATO_DATE), Utiles.FORMATO_DATE)) >= 0) {
                        btnIniciarLabores.setVisibility(View.VISIBLE);
                        btnFinalizarServicio.setVisibility(View.GONE);
                        btnConfirmar.setVisibility(View.GONE);
                    }else {
                        btnIniciarLabores.setVisibility(View.GONE);
                        btnFinalizarServicio.setVisibility(View.GONE);
                        btnConfirmar.setVisibility(View.GONE);
                    }
                }

                // The listener re-checks the state at click time. Assigned leads to a
                // confirm-assignment request. Client-cancelled leads to an acknowledge-cancel
                // request, after which the screen closes right away.
                btnConfirmar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reserva.getIdReservaEstado().equals(Utiles.ESTADO_ASIGNADO)) {
                            DialogInterface.OnClickListener listenerSi = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    registrarEstado(Utiles.ESTADO_CONFIRMA_ASIGNACION);
                                }
                            };
                            mostrarAlerta(getString(R.string.msg_pregunta_confirma_asignacion), listenerSi, null);
                        }
                        if (reserva.getIdReservaEstado().equals(Utiles.ESTADO_CANCELADO_CLIENTE)) {
                            DialogInterface.OnClickListener listenerSi = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    registrarEstado(Utiles.ESTADO_CONFIRMA_CANCELADO);
                                    finish();
                                }
                            };
                            mostrarAlerta(getString(R.string.msg_pregunta_cancelado_cliente), listenerSi, null);
                        }
                    }
                });

                // Asks to charge the reservation's cost. Yes sends cobrar with that amount, and No
                // only reloads the reservation.
                btnFinalizarServicio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogInterface.OnClickListener listenerSi = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mostrarProgressDiealog("Registrando cobro");
                                reservaRequest.cobrar(Constantes.ID_APLICATIVO, sessionManager().getUsuario().getIdAdministrador(), idReserva, sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), obtenerMarca(), obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(), reserva.getCosto(), new ReservaRequest.BaseListener() {
                                    @Override
                                    public void onResponseSucces(ResponseApi responseApi) throws Exception {
                                        ocultarProgressDialog();
                                        DialogInterface.OnClickListener listenerSi = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // After a successful charge, accepting the server
                                                // message opens rating with request code 1, which
                                                // onActivityResult uses to close this screen.
                                                Intent intent = new Intent(RevisarActivity.this, CalificarActivity.class);
                                                intent.putExtra("idReserva", idReserva);
                                                intent.putExtra("idCliente", reserva.getIdCliente());
                                                startActivityForResult(intent, 1);
                                            }
                                        };
                                        mostrarAlerta(responseApi.getM(), listenerSi);
                                    }

                                    @Override
                                    public void onError(String mensaje) {
                                        ocultarProgressDialog();
                                        DialogInterface.OnClickListener listenerSi = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // A failed charge with a plain message reloads once
                                                // the alert is accepted, unlike the plain-error path
                                                // of registrarEstado.
                                                obtenerRevision();
                                            }
                                        };
                                        mostrarAlerta(mensaje, listenerSi);
                                    }

                                    @Override
                                    public void onError(int codigo, String mensaje) {
                                        ocultarProgressDialog();
                                        manejarErrorCodigo(codigo, mensaje);
                                    }
                                });
                            }
                        };
                        DialogInterface.OnClickListener listenerNo = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                obtenerRevision();
                            }
                        };
                        mostrarAlerta(getString(R.string.msg_pregunta_cobrar, String.valueOf(reserva.getCosto())), listenerSi, listenerNo);
                    }
                });

                // Start work is sent only from the confirmed-assignment state, even if the button
                // were visible in another state.
                btnIniciarLabores.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reserva.getIdReservaEstado().equals(Utiles.ESTADO_CONFIRMA_ASIGNACION)) {
                            DialogInterface.OnClickListener listenerSi = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    registrarEstado(Utiles.ESTADO_INICIA_LABORES);
                                }
                            };
                            mostrarAlerta(getString(R.string.msg_pregunta_iniciar_labores), listenerSi, null);
                        }
                    }
                });

                // Rating opens only while the reservation is in the work-started state, with the
                // same request code 1 as the post-charge path.
                btnCalificar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reserva.getIdReservaEstado().equals(Utiles.ESTADO_INICIA_LABORES)) {
                            Intent intent = new Intent(RevisarActivity.this, CalificarActivity.class);
                            intent.putExtra("idReserva", idReserva);
                            intent.putExtra("idCliente", reserva.getIdCliente());
                            startActivityForResult(intent, 1);
                        }
                    }
                });
            }

            @Override
            public void onError(String mensaje) {
                // The views keep their previous content.
                ocultarProgressDialog();
                // The alert has no accept action, so no reload follows a failed load.
                mostrarAlerta(mensaje, null);
            }

            @Override
            public void onError(int codigo, String mensaje) {
                ocultarProgressDialog();
                manejarErrorCodigo(codigo, mensaje);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful result for request code 1 (rating) closes this screen. A successful result
        // with any other code does nothing here. Any non-OK result, such as the user backing out
        // of rating, reloads the reservation.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            }
        } else {
            obtenerRevision();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
