/*
 * Shows an administrator's availability slots for a day picked on a month calendar, and lets the
 * user add or delete slots. Day taps, swipe refresh, add, delete and incoming local broadcasts all
 * end in consultarDisponibilidadLista, which reloads that day's slots into listaReserva sorted by
 * start hour and rebuilds the list. In the add dialog, the start spinner offers the hours still
 * free, and each start choice rebuilds the end spinner from the gap after it;
 * registrarDisponibilidad then sends dia, horaDesde and horaHasta. dia is the selected day and
 * diaActual is today, and together they decide which hours are offered and whether adding is
 * allowed.
 */
package com.solnevel.yanacontrolador.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.Gson;
import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.adapter.AdapterDisponibilidad;
import com.solnevel.yanacontrolador.model.Data;
import com.solnevel.yanacontrolador.model.Notificacion;
import com.solnevel.yanacontrolador.model.received.Disponibilidad;
import com.solnevel.yanacontrolador.requestdata.request.DisponibilidadRequest;
import com.solnevel.yanacontrolador.requestdata.request.ReservaRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseVerDisponibilidad;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.Utiles;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;

public class DisponibilidadActivity extends BaseActivity {
    @BindView(R.id.my_toolbar)
    Toolbar toolbar;


    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.calendar_disponibilidad)
    CompactCalendarView calendarDisponibilidad;
    @BindView(R.id.rv_disponibilidad)
    RecyclerView rvDisponibilidad;

    /**
     * Slots of the selected day, sorted by start hour. It is null until the first successful load,
     * and both spinner fillers check for that before reading it.
     */
    private List<Disponibilidad> listaReserva;
    private LinearLayoutManager linearLayoutManager;
    private ReservaRequest reservaRequest;
    private SimpleDateFormat sdf;
    private static String FORMATO_FECHA = "yyyy-MM-dd";
    @BindView(R.id.date_display)
    TextView dateDisplay;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.sr_disponibilidad)
    SwipeRefreshLayout srDisponibilidad;
    @BindView(R.id.btn_anadir)
    Button btnAnadir;
    private Dialog dialog;

    Spinner spinnerHoraDesde;
    Spinner spinnerHoraHasta;
    /**
     * Read once when the activity is created, so the current hour that llenarSpinnerDesde takes
     * from here does not advance while the screen stays open.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Both spinner fillers reuse this as scratch: it holds the first offered start hour in one and
     * the chosen start hour in the other.
     */
    private int hora = c.get(Calendar.HOUR_OF_DAY);
    private int minuto = c.get(Calendar.MINUTE);
    /**
     * Only the spinner listeners set these, and registrarDisponibilidad sends them. Spinner items
     * already end in ":00", so a value looks like "14:00:00".
     */
    private String horaDesde;
    private String horaHasta;
    private ArrayList<String> horaDesdeListas;
    private ArrayList<String> horaHastaListas;
    private static final int HORA_MINIMA = 1;
    /**
     * Last hour a slot may start. End hours run one past it, up to 24, which is shown as "00:00".
     */
    private static final int HORA_MAXIMA = 23;
    /**
     * Registered only between onResume and onPause, so broadcasts reach this screen only while it
     * is in the foreground.
     */
    private BroadcastReceiver mNotificationsReceiver;
    /**
     * Selected day as sent to the server. It starts as today and changes on each day tap.
     */
    private String dia;
    private String diaActual;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disponibilidad);
        ButterKnife.bind(this);
        toolbar(toolbar, getString(R.string.str_disponibilidad), R.mipmap.back);
        reservaRequest = new ReservaRequest();
        sdf = new SimpleDateFormat(FORMATO_FECHA, Locale.US);
        horaDesdeListas = new ArrayList<>();
        horaHastaListas = new ArrayList<>();
        // LocalDate.toString gives the yyyy-MM-dd form. diaActual keeps this value as today, and
        // only dia changes afterwards.
        dia = LocalDate.now().toString();
        diaActual = dia;
        tvMes.setText(Utiles.getMesString(LocalDate.now().getMonthValue()));
        calendarDisponibilidad.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                mostrarProgressDiealog(getString(R.string.str_buscando_disponibilidad));
                // The query gets the formatted date directly, so it does not depend on dia, which
                // is only set on the next line.
                consultarDisponibilidadLista(dateToString(dateClicked, Utiles.FORMATO_DATE_DB));
                dia = dateToString(dateClicked ,Utiles.FORMATO_DATE_DB);
                // Both strings go through stringToDate so they are compared as dates. Days before
                // today hide the add button, while today and later days show it.
                if(stringToDate(dia,Utiles.FORMATO_DATE_DB).compareTo(stringToDate(diaActual,Utiles.FORMATO_DATE_DB))<0){
                    //es anterior
                    btnAnadir.setVisibility(View.GONE);
                }else {
                    btnAnadir.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Date.getMonth counts from 0, so the +1 turns January into 1 for getMesString.
                tvMes.setText(Utiles.getMesString(firstDayOfNewMonth.getMonth() + 1));
            }

        });

        srDisponibilidad.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the day last tapped, which is not necessarily today.
                consultarDisponibilidadLista(dia);
            }
        });

        consultarDisponibilidadLista(dia);
        // The broadcast carries a Notificacion as JSON under "reserva". An open add dialog is
        // closed because the reload below replaces listaReserva, from which its hours were built.
        // An indefinite snackbar then offers to open RevisarActivity with the notified reservation
        // id.
        mNotificationsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Gson gson = new Gson();
                Notificacion notificacion = gson.fromJson(intent.getStringExtra("reserva"), Notificacion.class);
                final Data data=notificacion.getData();
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                consultarDisponibilidadLista(dia);
                Snackbar snackbar = Snackbar
                        .make(findViewById(R.id.ll_main_activity), data.getDescripcion(), Snackbar.LENGTH_INDEFINITE).setAction(R.string.str_ver_detalles, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(DisponibilidadActivity.this, RevisarActivity.class);
                                intent.putExtra("idReserva", data.getIdReserva());
                                startActivity(intent);
                            }
                        });
                snackbar.setActionTextColor(getResources().getColor(R.color.turquesa));
                snackbar.show();
            }
        };
    }
    @Override
    public void onResume() {
        super.onResume();
        // The filter action has to match the one the sender broadcasts with. Pairing this with the
        // unregister in onPause keeps the registrations balanced.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mNotificationsReceiver, new IntentFilter("ACTION_NOTIFY_NEW_PROMO"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mNotificationsReceiver);
    }

    @OnClick({R.id.img_back, R.id.img_next, R.id.btn_anadir})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                calendarDisponibilidad.scrollLeft();
                break;
            case R.id.img_next:
                calendarDisponibilidad.scrollRight();
                break;
            case R.id.btn_anadir:
                // A new dialog is built on every press, and its spinners replace the fields, so
                // the listeners below always act on the latest dialog's views.
                dialog = new Dialog(DisponibilidadActivity.this);
                // Back and outside touches do not close it; only the close icon or the register
                // button dismiss it.
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_agregar_disponibilidad);
                ImageView imgCerrar = dialog.findViewById(R.id.img_cerrar);
                Button btnRegistrar = dialog.findViewById(R.id.btn_registrar);
                btnRegistrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The request uses whatever horaDesde and horaHasta the spinner listeners
                        // last stored.
                        registrarDisponibilidad();
                    }
                });
                imgCerrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                spinnerHoraDesde = dialog.findViewById(R.id.spinner_hora_desde);
                spinnerHoraHasta = dialog.findViewById(R.id.spinner_hora_hasta);

                // Start hours, and the end hours for the first start, are filled before the
                // listeners are attached. Android's Spinner then reports its initial selection to
                // the listener once laid out, and that is what first sets horaDesde.
                llenarSpinnerDesde();
                spinnerHoraDesde.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        horaDesde = spinnerHoraDesde.getSelectedItem().toString() + ":00";
                        // Each new start rebuilds the end list, since the valid ends depend on the
                        // start and on the slot that follows it.
                        llenarSpinnerHasta();
                        spinnerHoraHasta.setEnabled(true);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                spinnerHoraHasta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        horaHasta = spinnerHoraHasta.getSelectedItem().toString() + ":00";
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // An empty start list means no free hour is left that day, so the dialog is never
                // shown.
                if(horaDesdeListas.size()>0) {
                    dialog.show();
                }else{
                    mostrarAlerta("No puedes registrar más disponibilidades por hoy", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends the new slot for dia together with the session's administrator id, auth and IMEI and
     * the device data. Success and plain-message errors both show the server's text and reload the
     * day, while coded errors go to manejarErrorCodigo without a reload.
     */
    private void registrarDisponibilidad() {
        mostrarProgressDiealog(getString(R.string.str_registrando_disponibilidad));
        new ReservaRequest().registrarDisponibilidad(Constantes.ID_APLICATIVO,
                sessionManager().getUsuario().getIdAdministrador(), dia, horaDesde, horaHasta,
                sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), Build.MANUFACTURER, obtenerModelo()
                , obtenerVersionSo(), getVersionAppInternal(), new ReservaRequest.BaseListener() {
                    @Override
                    public void onResponseSucces(ResponseApi respuesta) throws Exception {
                        ocultarProgressDialog();
                        mostrarAlerta(respuesta.getM(), null);
                        consultarDisponibilidadLista(dia);
                    }

                    @Override
                    public void onError(String mensaje) {
                        ocultarProgressDialog();
                        mostrarAlerta(mensaje, null);
                        consultarDisponibilidadLista(dia);
                    }

                    @Override
                    public void onError(int codigo, String mensaje) {
                        ocultarProgressDialog();
                        manejarErrorCodigo(codigo, mensaje);
                    }
                });
    }

    /**
     * Builds the start hours as plain numbers, removes those blocked by existing slots, then
     * appends ":00" to each. For example, at hour 21 of c on today only 22 and 23 are candidates.
     */
    private void llenarSpinnerDesde() {
        // On today the list starts one hour after c's hour; on any other day it starts at 1. It
        // always ends at 23.
        hora = dia.equals(diaActual) ?c.get(Calendar.HOUR_OF_DAY) + 1 :1;
        // removeAll with the list itself empties it.
        horaDesdeListas.removeAll(horaDesdeListas);
        for (int i = hora; i <= HORA_MAXIMA; i++) {
            horaDesdeListas.add(i + "");
        }
        String h;
        if (listaReserva != null) {
            // quita las horas ocupadas por disponibilidades ya registradas
            for (int i = 0; i < listaReserva.size(); i++) {
                // Slot times must begin with a two-digit hour such as "09:00", because
                // substring(0, 2) is parsed as the hour. An end of "00:00" is midnight, hour 24.
                int horaD = Integer.parseInt(listaReserva.get(i).getDesde().substring(0, 2));
                int horaH = Integer.parseInt(listaReserva.get(i).getHasta().substring(0, 2));
                horaH = horaH == 0 ? 24 : horaH;
                // This removes cont + 1 strings, from horaD - 1 through horaH. For a slot
                // 10:00–12:00, cont is 3 and "9", "10", "11" and "12" are removed. Removing a
                // string that is not in the list does nothing, so hours below the first offered
                // one are harmless.
                h = String.valueOf(horaD - 1);
                int cont = horaH - horaD + 1;
                for (int j = 0; j <= cont; j++) {
                    horaDesdeListas.remove(h);
                    int r = Integer.parseInt(h);
                    r++;
                    h = String.valueOf(r);
                }
            }
        }
        // The suffix is added only after removal, because removal compares plain hour strings.
        for (int i = 0; i < horaDesdeListas.size(); i++) {
            horaDesdeListas.set(i, horaDesdeListas.get(i) + ":00");
        }
        spinnerHoraDesde.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, horaDesdeListas));

        // With no start hour left, the end spinner is not filled and an alert is shown instead.
        if(horaDesdeListas.size()>0){
            llenarSpinnerHasta();
        }else{
            mostrarAlerta("No puedes registrar más disponibilidades por hoy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
    }

    /**
     * Offers end hours after the chosen start and stops at the first hour that touches an existing
     * slot. The scan relies on slots being sorted by start, as ordenar leaves them, because it
     * compares with the next slot in order. Hours print without zero padding, and 24 prints as
     * "00".
     */
    private void llenarSpinnerHasta() {
        // With no start selected, as when the start list is empty, the end spinner is left
        // unchanged.
        if (spinnerHoraDesde.getSelectedItem() == null) {
            return;
        }
        // Takes the part before the colon, so "14:00" gives 14.
        hora = Integer.parseInt(spinnerHoraDesde.getSelectedItem().toString().split(":")[0]);
        Log.e("prueba", "" + hora);
        horaHastaListas.removeAll(horaHastaListas);
        if (listaReserva != null && listaReserva.size() > 0) {
            String h;
            // Each candidate end i, from start+1 through 24, is checked against the slots in
            // order.
            for (int i = hora + 1; i <= HORA_MAXIMA + 1; i++) {
                for (int j = 0; j < listaReserva.size(); j++) {
                    int horaD = Integer.parseInt(listaReserva.get(j).getDesde().substring(0, 2));
                    int horaH = Integer.parseInt(listaReserva.get(j).getHasta().substring(0, 2));
                    horaH = horaH == 0 ? 24 : horaH;
                    // An end inside a slot, edges included, stops the scan; the adapter is set
                    // here because the return skips the last line. With start 8 and slots 10–12
                    // and 15–17, i=9 is added, then i=10 falls in 10–12 and stops the scan,
                    // leaving only "9:00".
                    if (i >= horaD && i <= horaH) {
                        spinnerHoraHasta.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, horaHastaListas));
                        return;
                    } else {
                        // i lies before this slot, so it is added and the remaining slots are not
                        // checked.
                        if (i < horaD && i < horaH) {
                            if (i + 1 <= horaD && i + 1 <= horaH) {
                                h = i == 24 ? "00" : String.valueOf(i);
                                horaHastaListas.add(h + ":00");
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                    // i lies after this slot. It is added if it is also before the next slot's
                    // start or if no next slot exists; otherwise the next slot is checked. With
                    // start 13 and slots 10–12 and 15–17, i=14 is added, and i=15 lands in 15–17
                    // and stops the scan.
                    if (i > horaH) {
                        if (j + 1 < listaReserva.size()) {
                            if (i < Integer.parseInt(listaReserva.get(j + 1).getDesde().substring(0, 2))) {
                                h = i == 24 ? "00" : String.valueOf(i);
                                horaHastaListas.add(h + ":00");
                                break;
                            }
                        } else {
                            h = i == 24 ? "00" : String.valueOf(i);
                            horaHastaListas.add(h + ":00");
                            break;
                        }
                    }
                }
            }
        } else if (hora <= HORA_MAXIMA) {
            String h;
            for (int i = hora + 1; i <= HORA_MAXIMA + 1; i++) {
                h = i == 24 ? "00" : String.valueOf(i);
                horaHastaListas.add(h + ":00");
            }
        } else {
            // A start above 23 leaves nothing to offer, so the end spinner is disabled.
            spinnerHoraHasta.setEnabled(false);
        }
        spinnerHoraHasta.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, horaHastaListas));
    }

    /**
     * Loads the slots of the given day and rebuilds the list with a new adapter each time. The
     * parameter dia shadows the field, which is why the delete callbacks name
     * DisponibilidadActivity.this.dia to reload the currently selected day.
     */
    private void consultarDisponibilidadLista(final String dia) {
        reservaRequest.verDisponibilidad(Constantes.ID_APLICATIVO, sessionManager().getUsuario().getIdAdministrador()
                , sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), obtenerMarca(), obtenerModelo(),
                obtenerVersionSo(), getVersionAppInternal(), dia, new ReservaRequest.VerDisponibilidadListener() {
                    @Override
                    public void onResponseSucces(ResponseVerDisponibilidad respuesta) throws Exception {
                        // Both the progress dialog and the refresh indicator are stopped on every
                        // outcome, since either one may have started this load.
                        ocultarProgressDialog();
                        srDisponibilidad.setRefreshing(false);
                        listaReserva = respuesta.getlD();
                        // Sorted before anything reads it, because both spinner fillers walk
                        // listaReserva in order.
                        listaReserva = ordenar(listaReserva);
                        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        rvDisponibilidad.setLayoutManager(linearLayoutManager);
                        rvDisponibilidad.setAdapter(new AdapterDisponibilidad(listaReserva, getApplicationContext(), new AdapterDisponibilidad.OnClicklistenerBorrar() {
                            @Override
                            public void onClick(final Disponibilidad disponibilidad) {
                                // A disponible value of 1 may be deleted after confirmation, and a
                                // reload follows either reply. Any other value opens
                                // RevisarActivity with the slot's reservation id.
                                if (disponibilidad.getDisponible() == 1) {
                                    mostrarAlerta("¿Está Ud. seguro que desea eliminar la disponibilidad?", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            mostrarProgressDiealog(getString(R.string.msg_eliminando_disponibilidad));
                                            new DisponibilidadRequest().eliminarDisponibilidad(Constantes.ID_APLICATIVO,
                                                    sessionManager().getUsuario().getIdAdministrador(),
                                                    disponibilidad.getIdAdministrdorDisponibilidad(), sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), obtenerMarca(),
                                                    obtenerModelo(),
                                                    obtenerVersionSo(),
                                                    getVersionAppInternal(), new DisponibilidadRequest.EliminarDisponibilidadListener() {
                                                        @Override
                                                        public void onResponseSucces(ResponseApi respuesta) throws Exception {
                                                            ocultarProgressDialog();
                                                            mostrarAlerta(respuesta.getM(), null);
                                                            consultarDisponibilidadLista(DisponibilidadActivity.this.dia);
                                                        }

                                                        @Override
                                                        public void onError(String mensaje) {
                                                            ocultarProgressDialog();
                                                            mostrarAlerta(mensaje, null);
                                                            consultarDisponibilidadLista(DisponibilidadActivity.this.dia);
                                                        }
                                                    });
                                        }
                                    }, null);
                                }else{
                                    Intent intent =new Intent(DisponibilidadActivity.this, RevisarActivity.class);
                                    intent.putExtra("idReserva", disponibilidad.getIdReserva());
                                    startActivity(intent);
                                }
                            }
                        }));
                    }

                    @Override
                    public void onError(String mensaje) {
                        ocultarProgressDialog();
                        srDisponibilidad.setRefreshing(false);
                        // A message of "403" is handled as an expired session, and the alert's
                        // button logs out.
                        if (mensaje.equals("403")) {
                            mostrarAlerta(getString(R.string.msg_sesion_caducada), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    cerrarSesion();
                                }
                            });
                        } else {
                            mostrarAlerta(mensaje, null);
                        }
                    }

                    @Override
                    public void onError(int codigo, String mensaje) {
                        // Coded errors are handed to manejarErrorCodigo without a reload.
                        ocultarProgressDialog();
                        srDisponibilidad.setRefreshing(false);
                        manejarErrorCodigo(codigo, mensaje);
                    }
                });
    }

    /**
     * Bubble-sorts the list in place by the two-digit start hour and returns the same list. Swaps
     * happen only on a strictly greater hour, so equal hours keep their order, and an empty or
     * one-item list skips both loops. For hours 15, 10, 12, the first pass swaps to 10, 15, 12 and
     * then to 10, 12, 15.
     */
    static List<Disponibilidad> ordenar(List<Disponibilidad> disponibilidads) {
        Disponibilidad temp;
        for (int i = 0; i < disponibilidads.size() - 1; i++) {
            for (int j = 0; j < disponibilidads.size() - 1; j++) {
                if (Integer.parseInt(disponibilidads.get(j).getDesde().substring(0, 2)) > Integer.parseInt(disponibilidads.get(j + 1).getDesde().substring(0, 2))) {
                    temp = disponibilidads.get(j + 1);
                    disponibilidads.set(j + 1, disponibilidads.get(j));
                    disponibilidads.set(j, temp);
                }
            }
        }
        return disponibilidads;
    }
}
