/*
 * Shows the account balance rows and their summed total, loaded from the server through
 * SaldoKtaxiPresentador, which answers through repsuestaListaSaldoKtaxi. Each load resets the
 * total text and shows the spinner, and getDatos installs a fresh empty adapter; the answer then
 * fills that adapter and writes the sum. isActivo is true between view creation and onDestroyView,
 * which keeps a late answer from touching unbound views. Failed answers open dialogs that either
 * repeat the load or close the activity.
 */
package com.solnevel.yanacontrolador.fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.adapter.RvAdapterSaldoKtaxi;
import com.solnevel.yanacontrolador.model.SaldoKtaxi;
import com.solnevel.yanacontrolador.requestdata.consultaSaldo.OnComunicacionSaldoKtaxi;
import com.solnevel.yanacontrolador.requestdata.consultaSaldo.SaldoKtaxiPresentador;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.SessionManager;
import com.solnevel.yanacontrolador.utiles.Utiles;

import java.util.ArrayList;
import java.util.List;

public class SaldoYana extends Fragment implements OnComunicacionSaldoKtaxi {

    @BindView(R.id.lista_item_saldo)
    RecyclerView listaItemSaldo;
    @BindView(R.id.tv_total_cuenta)
    TextView tvTotalCuenta;
    Unbinder unbinder;
    @BindView(R.id.progress_espera)
    ProgressBar progressEspera;

    private RecyclerView.LayoutManager lManager;
    private RvAdapterSaldoKtaxi rvAdapterSaldoKtaxi;
    private Utiles utilidades = new Utiles();
    private SharedPreferences spParametrosConfiguracion, spLogin;
    private boolean isActivo;
    /**
     * Created together with the fragment, with this fragment as the listener, so every answer
     * returns to repsuestaListaSaldoKtaxi.
     */
    private SaldoKtaxiPresentador saldoKtaxiPresentador = new SaldoKtaxiPresentador(this);
    /**
     * Public, and overwritten by every totalSaldo call, so it holds the last sum computed.
     */
    public double total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vistaPantalla = inflater.inflate(R.layout.fragment_saldo_ktaxi, container, false);

        // Binding must come before any bound field is used; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, vistaPantalla);
        // Usar un administrador para RecyclerView.
        lManager = new LinearLayoutManager(getActivity());
        listaItemSaldo.setLayoutManager(lManager);


        // onResume runs after onCreateView and repeats both this request and getDatos, so the
        // first display sends the request twice.
        pedirDatosServidor();
        isActivo = true;

        // The answer callback writes into rvAdapterSaldoKtaxi, so it must be set by the time the
        // answer arrives.
        getDatos();

        return vistaPantalla;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared after unbinding, so an answer arriving later skips the now-null views.
        isActivo = false;
    }


    /**
     * Replaces any earlier adapter with an empty one, dropping rows from previous loads; the next
     * answer fills this new adapter.
     */
    public void getDatos() {
        rvAdapterSaldoKtaxi = new RvAdapterSaldoKtaxi(getActivity(), new ArrayList<SaldoKtaxi.ItemSaldoKtaxi.LS>());
        listaItemSaldo.setAdapter(rvAdapterSaldoKtaxi);
    }

    @Override
    public void repsuestaListaSaldoKtaxi(SaldoKtaxi.ItemSaldoKtaxi data) {
        if (isActivo) {
            progressEspera.setVisibility(View.GONE);
            if (data != null) {
                // An En value of 1 marks a successful answer; any other value shows the server
                // message M with options to retry or exit.
                if (data.getEn() == 1) {
                    // The cast expects getLS to return an ArrayList and throws ClassCastException
                    // otherwise.
                    rvAdapterSaldoKtaxi.addAll((ArrayList<SaldoKtaxi.ItemSaldoKtaxi.LS>) data.getLS());
                    // For saldos 10.5 and 4.25, totalSaldo gives 14.75, and the text becomes
                    // "Total: " plus dosDecimales(14.75) plus " Usd".
                    tvTotalCuenta.setText("Total: ".concat(utilidades.dosDecimales(totalSaldo(data.getLS()))).concat(" " + definirHindCobro()));
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(data.getM())
                            .setTitle("Alerta")
                            .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // The retry empties the list before sending a new request, so
                                    // the reloaded rows are not appended after the old ones.
                                    getDatos();
                                    pedirDatosServidor();
                                }
                            })
                            .setNegativeButton("Salir", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    SaldoYana.this.getActivity().finish();
                                }
                            })
                            .show();
                }
            } else {
                // A null answer asks whether to continue: Si only closes the dialog and leaves the
                // list empty, and No closes the activity.
                new AlertDialog.Builder(getActivity())
                        .setMessage("¿Desea continuar?")
                        .setTitle("Alerta")
                        .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                SaldoYana.this.getActivity().finish();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds an empty adapter and reloads, so returning to the screen refreshes
        // the list.
        getDatos();
        pedirDatosServidor();
    }


    public void pedirDatosServidor() {
        // Resets the visible total before the request, so old figures are not shown while waiting.
        tvTotalCuenta.setText("Total: 0.00 " + definirHindCobro());
        // Sends the administrator id, auth value, platform id, IMEI and device and app details.
        // The session data is read through three separate SessionManager instances.
        saldoKtaxiPresentador.saldoConsultar(2, new SessionManager(getContext()).getSession().getUsuario().getIdAdministrador(),
                new SessionManager(getContext()).getSession().getAuth(), Constantes.ID_PLATAFORMA,
                new SessionManager(getContext()).getImei(), Utiles.obtenerMarca(), Utiles.obtenerModelo(),
                Utiles.obtenerVersionSo(), Utiles.getVersionAppInternal(getActivity().getApplicationContext()));
        progressEspera.setVisibility(View.VISIBLE);
    }


    /**
     * Adds getSaldo of every entry into the total field; an empty list gives 0.
     */
    public double totalSaldo(List<SaldoKtaxi.ItemSaldoKtaxi.LS> saldoKtaxies) {
        total = 0;
        for (SaldoKtaxi.ItemSaldoKtaxi.LS l : saldoKtaxies) {
            total = total + l.getSaldo();
        }
        return total;
    }

    /**
     * Currency suffix that is appended to every total text.
     */
    public String definirHindCobro() {
        return "Usd";
    }
}
