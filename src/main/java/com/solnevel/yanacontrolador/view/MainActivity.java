/*
 * Main screen for a signed-in user: it lists the user's reservations from the server, highlights
 * the next confirmed one with a live countdown, and lets the user accept or reject newly assigned
 * ones. onCreate binds the views, fills the drawer header from the session, asks for the
 * phone-state permission and starts the first load through consultarServiciosAgendados. That
 * method rebuilds the RecyclerView and the countdown panel from each response. Tapping a
 * reservation in state 1 opens the shared Dialog, whose buttons call registrarEstado; that call's
 * success alert triggers another load. A local BroadcastReceiver, registered in onResume and
 * removed in onPause, reloads the list and shows a Snackbar when a push notification is
 * rebroadcast to it.
 */
package com.solnevel.yanacontrolador.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.adapter.AdapterReserva;
import com.solnevel.yanacontrolador.model.Data;
import com.solnevel.yanacontrolador.model.Notificacion;
import com.solnevel.yanacontrolador.model.Session;
import com.solnevel.yanacontrolador.model.received.Reserva;
import com.solnevel.yanacontrolador.requestdata.request.ReservaRequest;
import com.solnevel.yanacontrolador.requestdata.request.SessionRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseListarReserva;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseVerReserva;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Comunicacion;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.SessionManager;
import com.solnevel.yanacontrolador.utiles.Utiles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {

    /**
     * Latest list from the server; replaced on every successful load and handed to a new adapter
     * each time.
     */
    private List<Reserva> listaReserva;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.rv_lista_reserva)
    RecyclerView rvListaReserva;
    @BindView(R.id.sR_lista_reserva)
    SwipeRefreshLayout sRListaReserva;
    /**
     * Not bound by ButterKnife: menuDrawer looks it up in the navigation header, as it does for
     * tvNombreUsuario, tvVersion and tvCorreo.
     */
    ImageView imgPerfil;
    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.img_home_button)
    ImageView imgHomeButton;
    /**
     * Set only after the permission is granted; the request calls read the IMEI through
     * sessionManager().getImei() rather than from this field.
     */
    private String imei;
    @BindView(R.id.navview)
    NavigationView navigationView;
    TextView tvNombreUsuario;
    TextView tvVersion;
    TextView tvCorreo;
    @BindView(R.id.tv_nombre_saludo)
    TextView tvNombreSaludo;


    /**
     * Id of the reservation shown in the next-reservation panel, read by the btn_ver_detalles
     * click. It stays null until a confirmed reservation is found, and it keeps its last value
     * when a later load hides the panel.
     */
    private String idReservaDetalle;
    /**
     * Hours, minutes and seconds, each zero-padded to two digits; hours are not capped, so 100
     * hours prints as "100:00:00".
     */
    private static final String FORMAT = "%02d:%02d:%02d";
    int minutes;
    int seconds;
    /**
     * At most one timer runs at a time: each load cancels the previous one before creating its
     * own, so two timers never write to tvCuentaRegresiva.
     */
    private CountDownTimer cuentaRegresiva;
    @BindView(R.id.tv_cuenta_regresiva)
    TextView tvCuentaRegresiva;
    @BindView(R.id.tv_proxima_reserva_fecha)
    TextView tvProximaReservaFecha;
    @BindView(R.id.ll_proxima_reserva)
    LinearLayout llProximaReserva;
    @BindView(R.id.btn_ver_detalles)
    Button btnVerDetalles;

    /**
     * One Dialog reused for every reservation popup; setContentView swaps its layout each time, so
     * listeners are rebound to the reservation being shown.
     */
    private Dialog dialog;

    /**
     * Action the receiver filters on; a sender must broadcast it through LocalBroadcastManager
     * with the notification JSON in the "reserva" extra.
     */
    public static final String ACTION_NOTIFY_NEW_PROMO = "ACTION_NOTIFY_NEW_PROMO";
    private BroadcastReceiver mNotificationsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView and before setSupportActionBar and menuDrawer,
        // which both use bound views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        listaReservaNueva = new ArrayList<>();

        // The title feature is requested here, before the dialog ever receives content, because
        // requestWindowFeature has to precede the dialog's setContentView.
        dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        // Fills the drawer header from the session, so a session user must already exist when this
        // screen opens.
        menuDrawer(navigationView);
        // The answer arrives in onRequestPermissionsResult, where request code 1 reloads the list
        // after a grant.
        consultarPermisoImei();
        consultarServiciosAgendados();
        // Pull-to-refresh runs the same load; every callback of that load turns the spinner off
        // again.
        sRListaReserva.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                consultarServiciosAgendados();
            }
        });
        // The greeting uses the full names value from the session user.
        tvNombreSaludo.setText(getString(R.string.str_saludo, sessionManager().getUsuario().getNombres()));

        Intent intent = getIntent();
        Uri dato = intent.getData();


        // Parses the "reserva" extra as a Notificacion, reloads the list, then shows a Snackbar
        // whose action opens RevisarActivity for the reservation in the notification.
        mNotificationsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Notificacion notificacion = new Gson().fromJson(intent.getStringExtra("reserva"), Notificacion.class);
                final Data data = notificacion.getData();
                consultarServiciosAgendados();

                // An ESTADO_ASIGNADO notification gets an indefinite Snackbar that stays until the
                // user acts or swipes it away; every other type gets a long one that hides itself.
                if (data.getTipo().equals(Utiles.ESTADO_ASIGNADO)) {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(R.id.ll_main_activity), notificacion.getData().getDescripcion(), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(R.string.str_ver_detalles, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, RevisarActivity.class);
                            intent.putExtra("idReserva", data.getIdReserva());
                            startActivity(intent);
                        }
                    });
                    snackbar.setActionTextColor(getResources().getColor(R.color.turquesa));
                    snackbar.show();

                } else {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(R.id.ll_main_activity), notificacion.getData().getDescripcion(), Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.str_ver_detalles, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, RevisarActivity.class);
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


    /**
     * Sends the app id, the user's admin id, the auth token, the platform and device details to
     * listarReserva. A success rebuilds the panel and the list, and an error shows an alert or
     * goes through manejarErrorCodigo. Because onCreate, onResume, pull-to-refresh, a granted
     * permission, incoming notifications and confirmed state changes all call it, it must stay
     * safe to run repeatedly.
     */
    private void consultarServiciosAgendados() {

        SessionRequest request = new SessionRequest();
        Session session = new SessionManager(this).getSession();
        request.listarReserva(Constantes.ID_APLICATIVO, session.getUsuario().getIdAdministrador(), session.getAuth(), Constantes.ID_PLATAFORMA,
                sessionManager().getImei(), Build.MANUFACTURER, obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(),
                new SessionRequest.ListarListener() {
                    @Override
                    public void onResponseSucces(ResponseListarReserva respuesta) throws Exception {
                        // Both the progress dialog and the refresh spinner are turned off in all
                        // three callbacks, so neither keeps spinning whichever way the request
                        // ends.
                        ocultarProgressDialog();
                        sRListaReserva.setRefreshing(false);
                        // A null response leaves the old list, panel and adapter as they were.
                        if (respuesta != null) {
                            listaReserva = respuesta.getlR();

                            // The "next reservation" panel shows only while a confirmed
                            // reservation fills it.
                            llProximaReserva.setVisibility(View.GONE);
                            if (listaReserva.size() > 0) {
                                for (Reserva item : listaReserva) {
                                    // Only the first reservation in ESTADO_CONFIRMA_ASIGNACION
                                    // fills the "next reservation" panel, and the break stops the
                                    // search there.
                                    if (item.getIdReservaEstado().equals(Utiles.ESTADO_CONFIRMA_ASIGNACION)) {
                                        idReservaDetalle = item.getIdReserva();
                                        llProximaReserva.setVisibility(View.VISIBLE);
                                        tvProximaReservaFecha.setText(getString(R.string.str_fecha_proxima, item.getFecha(), item.getHora()));
                                        if (cuentaRegresiva != null) {
                                            cuentaRegresiva.cancel();
                                        }

                                        // The duration is the number of milliseconds until the
                                        // reservation's date and time; for a reservation 90
                                        // minutes ahead that is 5,400,000 ms, so the first ticks
                                        // show about "01:30:00". A reservation already in the past
                                        // gives zero or a negative value, and CountDownTimer then
                                        // calls onFinish at once, which shows "--:--:--".
                                        cuentaRegresiva = new CountDownTimer(proximaReserva(item.getFecha() + " " + item.getHora()), 1000) {

                                            public void onTick(long millisUntilFinished) {

                                                // Each field is the remainder after removing the
                                                // larger units; for 3,725,000 ms: toHours gives 1,
                                                // toMinutes 62 - 60 = 2, and toSeconds 3725 - 3720 =
                                                // 5, which prints "01:02:05".
                                                tvCuentaRegresiva.setText(String.format(FORMAT,
                                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                                ));
                                            }

                                            public void onFinish() {
                                                tvCuentaRegresiva.setText("--:--:--");
                                            }
                                        };
                                        cuentaRegresiva.start();

                                        break;
                                    }
                                }
                            } else {
                                llProximaReserva.setVisibility(View.GONE);
                            }

                            // Each load creates a new layout manager and a new adapter around the
                            // new list instead of updating the existing adapter.
                            linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            rvListaReserva.setLayoutManager(linearLayoutManager);
                            rvListaReserva.setAdapter(new AdapterReserva(listaReserva, getApplicationContext(), new AdapterReserva.OnClicklistenerImage() {
                                @Override
                                public void onClick(final Reserva reserva) {

                                    // The state id arrives as a string and is parsed here, so a
                                    // non-numeric value throws NumberFormatException. State 1
                                    // opens the accept/reject dialog; any other state opens the
                                    // detail screen.
                                    if (Integer.parseInt(reserva.getIdReservaEstado()) == 1) {
                                        // Replacing the layout gives fresh views, so the listeners
                                        // set below belong to this reservation only.
                                        dialog.setContentView(R.layout.dialog_reserva);
                                        Button btnConfirmar = dialog.findViewById(R.id.btn_confirmar);
                                        Button btnRechazar = dialog.findViewById(R.id.btn_rechazar);
                                        TextView tvCategoria = dialog.findViewById(R.id.tv_categoria);
                                        TextView tvDireccion = dialog.findViewById(R.id.tv_direccion);
                                        TextView tvFecha = dialog.findViewById(R.id.tv_fecha);
                                        TextView tvHora = dialog.findViewById(R.id.tv_hora);
                                        TextView tvObservacion = dialog.findViewById(R.id.tv_observacion);
                                        TextView tvDuracion = dialog.findViewById(R.id.tv_duracion);
                                        TextView tvCosto = dialog.findViewById(R.id.tv_costo);
                                        ImageView imgVerMapa = dialog.findViewById(R.id.img_ver_mapa);
                                        ImageView imgCategoria = dialog.findViewById(R.id.img_categoria);
                                        tvDireccion.setText(reserva.getDireccion());
                                        tvFecha.setText(reserva.getFecha());
                                        tvHora.setText(reserva.getHora());
                                        tvObservacion.setText(reserva.getObservacion());
                                        tvCategoria.setText(reserva.getCategoria());
                                        // Built inline: tiempo 3 becomes "3 horas" and costo 25
                                        // becomes "$ 25".
                                        tvDuracion.setText(reserva.getTiempo() + " horas");
                                        tvCosto.setText("$ " + reserva.getCosto());


                                        // Loads the category icon from the base icon URL plus the
                                        // reservation's icon name, showing a half-size thumbnail
                                        // first.
                                        Glide.with(getApplicationContext()).load(Comunicacion.URL_ICONO_CATEGORIA + reserva.getIcono()).thumbnail(0.5f).into(imgCategoria);

                                        btnConfirmar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog is dismissed right after the request
                                                // starts; the request's own progress dialog and
                                                // alert then report the result.
                                                registrarEstado(reserva.getIdReserva(), Utiles.ESTADO_CONFIRMA_ASIGNACION, reserva.getIdCliente());
                                                dialog.dismiss();
                                            }
                                        });

                                        btnRechazar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Rejecting uses the same request with
                                                // ESTADO_CANCELA_ASIGNACION.
                                                registrarEstado(reserva.getIdReserva(), Utiles.ESTADO_CANCELA_ASIGNACION, reserva.getIdCliente());
                                                dialog.dismiss();
                                            }
                                        });
                                        imgVerMapa.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                abrirGoogleMaps(getApplicationContext(), reserva.getLatitud(), reserva.getLongitud());
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, RevisarActivity.class);
                                        intent.putExtra("idReserva", reserva.getIdReserva());
                                        startActivity(intent);
                                    }
                                }
                            }));


                        }
                    }

                    // Message-only errors show an alert with no follow-up action.
                    @Override
                    public void onError(String mensaje) {
                        ocultarProgressDialog();
                        sRListaReserva.setRefreshing(false);
                        mostrarAlerta(mensaje, null);
                    }

                    // Errors that carry a code are passed to manejarErrorCodigo, the shared
                    // handler used by the other requests as well.
                    @Override
                    public void onError(int codigo, String mensaje) {
                        ocultarProgressDialog();
                        sRListaReserva.setRefreshing(false);
                        manejarErrorCodigo(codigo, mensaje);
                    }
                });
    }

    /**
     * Returns the milliseconds from now until a "dd-MM-yyyy HH:mm" timestamp (24-hour clock), read
     * in the device's default time zone; the result is negative when the time has already passed.
     * For example, "01-01-2030 08:30" minus a current time of 07:00 the same day gives 5,400,000.
     */
    private long proximaReserva(String fechaHora) {

        // A new formatter on each call, because SimpleDateFormat keeps internal state and an
        // instance should not be shared between calls.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);

        Date date = null;
        try {
            date = simpleDateFormat.parse(fechaHora);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date currentTime = new Date();

        return date.getTime() - currentTime.getTime();
    }

    /**
     * Shows a sending progress dialog, then posts the new state for the reservation along with the
     * admin id, the client id, the auth token and device details. On success the server message
     * appears in an alert, and only pressing its button reloads the list, so the screen shows the
     * new state after the user dismisses that alert. Errors hide the progress dialog and report
     * the problem without reloading.
     */
    private void registrarEstado(String idReserva, String estado, int idCliente) {
        mostrarProgressDiealog(getString(R.string.str_enviando));
        new ReservaRequest().registrarEstado(idReserva, estado, "S/N", 2, sessionManager().getUsuario().getIdAdministrador(),
                idCliente, sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), obtenerMarca(), obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(),
                new ReservaRequest.BaseListener() {
                    @Override
                    public void onResponseSucces(ResponseApi api) throws Exception {
                        ocultarProgressDialog();

                        mostrarAlerta(api.getM(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogo, int which) {
                                consultarServiciosAgendados();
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

    /**
     * Reloads on every return to the screen, for example when coming back from RevisarActivity.
     * The receiver is registered here and removed in onPause, so notifications reach this screen
     * only while it is in the foreground; LocalBroadcastManager does not queue broadcasts sent
     * while the screen is paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        consultarServiciosAgendados();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mNotificationsReceiver, new IntentFilter(ACTION_NOTIFY_NEW_PROMO));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mNotificationsReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        switch (item.getItemId()) {
            // The toolbar's home item opens the drawer from the start edge, as the img_home_button
            // click does.
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills the drawer header (header view 0) from the session user and routes the drawer's menu
     * items. The profile picture is loaded from the base profile-image URL plus the user's image
     * name, and tapping it opens the profile screen.
     */
    private void menuDrawer(NavigationView navigationView) {
        //Obteniendo los controles del navegador izquierdo
        View header =
                navigationView.getHeaderView(0);
        tvNombreUsuario = header.findViewById(R.id.txt_navView_Usuario);
        tvVersion = header.findViewById(R.id.lbl_navView_Version);
        tvCorreo = header.findViewById(R.id.tv_correo);
        imgPerfil = header.findViewById(R.id.circle_image_perfil);
        imgPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PerfilActivity.class));
            }
        });

        //Insertando datos en los controles
        Glide.with(this).load(Comunicacion.URL_IMAGEN_PERFIL + sessionManager().getUsuario().getImagen()).thumbnail(0.5f).into(imgPerfil);
        // Shows only the first word of the names and of the surnames: names "A B" and surnames "C
        // D" produce "A C".
        tvNombreUsuario.setText(sessionManager().getUsuario().getNombres().split(" ")[0] + " " +
                sessionManager().getUsuario().getApellidos().split(" ")[0]);
        // The version text is "v " followed by getVersionAppInternal().
        tvVersion.setText("v " + getVersionAppInternal());
        tvCorreo.setText(sessionManager().getUsuario().getCorreo());

        //Insertando manejo del evento de click
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        //Manejando el evento de click de un control
                        switch (menuItem.getItemId()) {
                            // Each navigation case below opens its screen and breaks out to
                            // closeDrawers, and returning true marks the item as selected.
                            case R.id.menu_perfil:
                                startActivity(new Intent(MainActivity.this, PerfilActivity.class));
                                break;
                            case R.id.menu_contactenos:
                                startActivity(new Intent(MainActivity.this, ContactanosActivity.class));
                                break;
                            case R.id.menu_acerca_de:
                                startActivity(new Intent(MainActivity.this, AcercaDeActivity.class));
                                break;
                            case R.id.menu_disponibilidad:
                                startActivity(new Intent(MainActivity.this, DisponibilidadActivity.class));
                                break;
                            case R.id.menu_saldo:
                                startActivity(new Intent(MainActivity.this, SaldoPagerActity.class));
                                break;
                            // Log out and exit return false before the drawer is closed, so the
                            // item is not marked as selected and the drawer stays open behind the
                            // question; answering no closes it.
                            case R.id.menu_cerrar_sesion:
                                mostrarAlerta(getString(R.string.msg_pregunta_cerrar_sesion), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int which) {
                                        // Logging out is handled by cerrarSesion in BaseActivity.
                                        cerrarSesion();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int which) {
                                        drawerLayout.closeDrawers();
                                    }
                                });
                                return false;
                            case R.id.menu_salir:
                                mostrarAlerta(getString(R.string.msg_pregunta_salir), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int which) {
                                        // Closes only this activity.
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int which) {
                                        drawerLayout.closeDrawers();
                                    }
                                });
                                return false;
                        }

                        // Closing drawer on item click
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });
    }

    /**
     * Only request code 1 is handled. On a grant it stores the IMEI and reloads the list; a denial
     * shows a toast and changes nothing else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                //Si se solicita el permiso la lista de grantResult estará vacía
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permiso aceptado
                    imei = obtenerImei(this);
                    consultarServiciosAgendados();
                } else {
                    //Permiso denegado
                    Toast.makeText(this, "Has negado el permiso a la aplicación", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both clicks are wired by ButterKnife. The details button lives inside the next-reservation
     * panel, which is visible only after idReservaDetalle has been set for the current load.
     */
    @OnClick({R.id.btn_ver_detalles, R.id.img_home_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ver_detalles:
                Intent intent = new Intent(MainActivity.this, RevisarActivity.class);
                intent.putExtra("idReserva", idReservaDetalle);
                startActivity(intent);
                break;
            case R.id.img_home_button:
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }


    //region método para conseguir la revision

    private String estado;
    private String direccion;
    private String fecha;
    private String hora;

    /**
     * Fetches one reservation with verReserva and copies its state, address, date, time and remark
     * into this class's fields. The message-only error callback hides the progress dialog without
     * showing the message, while the coded error goes through manejarErrorCodigo.
     */
    public void obtenerRevision(String idReserva) {
        mostrarProgressDiealog("Cangando...");

        new ReservaRequest()
                .verReserva(Constantes.ID_APLICATIVO, sessionManager().getUsuario().getIdAdministrador(), idReserva, sessionManager().getAuth(),
                        Constantes.ID_PLATAFORMA, sessionManager().getImei(),
                        obtenerMarca(), obtenerModelo(), obtenerVersionSo(), getVersionAppInternal(),
                        new ReservaRequest.VerReservaListener() {
                            @Override
                            public void onResponseSucces(ResponseVerReserva respuesta) throws Exception {
                                // The reservation is read from the response before the progress
                                // dialog is hidden.
                                Reserva reserva = respuesta.getReserva();
                                ocultarProgressDialog();
                                estado = reserva.getEstado();
                                direccion = reserva.getDireccion();
                                fecha = reserva.getFecha();
                                hora = reserva.getHora();
                                observacion = reserva.getObservacion();

                            }

                            @Override
                            public void onError(String mensaje) {
                                ocultarProgressDialog();
                            }

                            @Override
                            public void onError(int codigo, String mensaje) {
                                ocultarProgressDialog();
                                manejarErrorCodigo(codigo, mensaje);
                            }
                        });

    }


    //endregion


    //region nuevas reservas

    private List<Reserva> listaReservaNueva;
    private String observacion;

    /**
     * Fills the shared dialog with the reservation's state, address, date, time, remark and
     * category, and wires confirm, reject and map actions the same way as the list's state-1
     * dialog. Unlike that dialog, it sets the state text instead of the duration, the cost and the
     * category icon.
     */
    private void dialogoNuevo(String titulo, String mensaje, final Reserva reserva) {
        dialog.setContentView(R.layout.dialog_reserva);

        Button btnConfirmar = dialog.findViewById(R.id.btn_confirmar);
        Button btnRechazar = dialog.findViewById(R.id.btn_rechazar);
        TextView tvCategoria = dialog.findViewById(R.id.tv_categoria);
        TextView tvEstado = dialog.findViewById(R.id.tv_estado);
        TextView tvDireccion = dialog.findViewById(R.id.tv_direccion);
        TextView tvFecha = dialog.findViewById(R.id.tv_fecha);
        TextView tvHora = dialog.findViewById(R.id.tv_hora);
        TextView tvObservacion = dialog.findViewById(R.id.tv_observacion);
        ImageView imgVerMapa = dialog.findViewById(R.id.img_ver_mapa);

        tvEstado.setText(reserva.getEstado());
        tvDireccion.setText(reserva.getDireccion());
        tvFecha.setText(reserva.getFecha());
        tvHora.setText(reserva.getHora());
        tvObservacion.setText(reserva.getObservacion());
        tvCategoria.setText(reserva.getCategoria());

        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarEstado(reserva.getIdReserva(), Utiles.ESTADO_CONFIRMA_ASIGNACION, reserva.getIdCliente());
                dialog.dismiss();
            }
        });

        btnRechazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarEstado(reserva.getIdReserva(), Utiles.ESTADO_CANCELA_ASIGNACION, reserva.getIdCliente());
                dialog.dismiss();
            }
        });
        imgVerMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirGoogleMaps(getApplicationContext(), reserva.getLatitud(), reserva.getLongitud());
            }
        });
        // Because the same Dialog is reused, showing it here replaces whatever content the list
        // click put in it last.
        dialog.show();
    }

    //endregion
}
