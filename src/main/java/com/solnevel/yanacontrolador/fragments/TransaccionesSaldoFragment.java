/*
 * Shows the transactions of one month, with a month label, arrows to step between months and two
 * totals computed from the returned rows. anio and mes hold the selected month; onCreateView sets
 * them to the current month, and the arrows step them with year rollover. Each change calls
 * getDataServer, which zeroes the totals, clears the adapter and asks
 * TransaccionesSaldoKtaxiPresentador for that month. The presenter answers through
 * respuestaServidorTransacciones, which fills the adapter and totals or shows an alert, and
 * isActivo keeps late answers away from views after onDestroyView.
 */
package com.solnevel.yanacontrolador.fragments;

import android.content.Context;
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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.adapter.RvAdapterTransaccionesKtaxi;
import com.solnevel.yanacontrolador.model.TransaccionesSaldoKtaxi;
import com.solnevel.yanacontrolador.requestdata.consultaSaldo.OnComunicacionTransaccionesSaldoKtaxi;
import com.solnevel.yanacontrolador.requestdata.consultaSaldo.TransaccionesSaldoKtaxiPresentador;
import com.solnevel.yanacontrolador.utiles.Constantes;
import com.solnevel.yanacontrolador.utiles.SessionManager;
import com.solnevel.yanacontrolador.utiles.Utiles;

import java.util.ArrayList;
import java.util.List;

public class TransaccionesSaldoFragment extends Fragment implements OnComunicacionTransaccionesSaldoKtaxi {

    private static final String TAG = TransaccionesSaldoKtaxi.class.getSimpleName();
    @BindView(R.id.btn_anterior)
    ImageButton btnAnterior;
    @BindView(R.id.tv_mes_anio)
    TextView tvMesAnio;
    @BindView(R.id.btn_siguiente)
    ImageButton btnSiguiente;
    @BindView(R.id.reciclador)
    RecyclerView reciclador;
    Unbinder unbinder;
    @BindView(R.id.progress_espera)
    ProgressBar progressEspera;
    @BindView(R.id.tv_sin_datos)
    TextView tvSinDatos;
    @BindView(R.id.tv_total_ingresos)
    TextView tvTotalIngresos;
    @BindView(R.id.tv_total_egresos)
    TextView tvTotalEgresos;
    private RecyclerView.LayoutManager lManager;
    private Utiles utilidades = new Utiles();
    /**
     * Selected year and month; the arrow logic keeps mes within 1 to 12.
     */
    private int anio, mes;
    private RvAdapterTransaccionesKtaxi rvAdapterTransaccionesKtaxi;
    private boolean isActivo;
    private SharedPreferences spLogin;
    private TransaccionesSaldoKtaxiPresentador transaccionesSaldoKtaxiPresentador = new TransaccionesSaldoKtaxiPresentador(this);

    public TransaccionesSaldoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transacciones_saldo_ktaxi, container, false);
        spLogin = getActivity().getSharedPreferences("Session", Context.MODE_PRIVATE);

        anio = utilidades.getAnio();
        // One is added to getMes, and the arrows wrap mes between 1 and 12, so the code treats
        // getMes as zero-based.
        mes = utilidades.getMes() + 1;
        unbinder = ButterKnife.bind(this, view);
        // The first label leaves out the year, because the starting year is the current one.
        tvMesAnio.setText(Utiles.getMesString(mes).toUpperCase());
        // Usar un administrador para RecyclerView.
        lManager = new LinearLayoutManager(getActivity());
        reciclador.setLayoutManager(lManager);
        isActivo = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDataServer runs before cargarData, so its clear() reaches the previous adapter, or
        // none on the first resume. cargarData then installs an empty adapter, which the answer
        // fills.
        getDataServer(anio, mes);
        cargarData();
    }

    public void cargarData() {
        // Each call discards the earlier adapter together with its rows.
        rvAdapterTransaccionesKtaxi = new RvAdapterTransaccionesKtaxi(getActivity(), new ArrayList<TransaccionesSaldoKtaxi.LT>());
        reciclador.setAdapter(rvAdapterTransaccionesKtaxi);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isActivo = false;
    }

    @OnClick({R.id.btn_anterior, R.id.btn_siguiente})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_anterior:
                // Stepping back from mes 1 wraps to 12 and lowers anio by one.
                if (mes == 1) {
                    mes = 12;
                    --anio;
                } else {
                    --mes;
                }
                // The year appears only when anio differs from the current year; for example, anio
                // one below the current year shows "<anio> <MONTH>".
                if (utilidades.getAnio() == anio) {
                    tvMesAnio.setText(Utiles.getMesString(mes).toUpperCase());
                } else {
                    tvMesAnio.setText(anio + " " + Utiles.getMesString(mes).toUpperCase());
                }
                getDataServer(anio, mes);
                break;
            case R.id.btn_siguiente:
                // Stepping forward from 12 wraps to 1 and raises anio; the code puts no upper
                // limit on the month.
                if (mes == 12) {
                    mes = 1;
                    ++anio;
                } else {
                    ++mes;
                }
                if (utilidades.getAnio() == anio) {
                    tvMesAnio.setText(Utiles.getMesString(mes).toUpperCase());
                } else {
                    tvMesAnio.setText(anio + " " + Utiles.getMesString(mes).toUpperCase());
                }
                getDataServer(anio, mes);
                break;
        }
    }

    public void getDataServer(int anio, int mes) {
        SessionManager sessionManager = new SessionManager(getContext());
        // Both totals go back to zero before each request, so the previous month's figures are not
        // shown while loading.
        tvTotalIngresos.setText("Ganancias:  0.00");
        tvTotalEgresos.setText("En billetera: 0.00");
        // The null check covers the first resume, when this runs before cargarData has built an
        // adapter.
        if (rvAdapterTransaccionesKtaxi != null)rvAdapterTransaccionesKtaxi.clear();

        // Sends the session credentials, the device and app details, and the chosen anio and mes.
        transaccionesSaldoKtaxiPresentador.consultar_transacciones(Constantes.ID_APLICATIVO, sessionManager.getSession().getUsuario().getIdAdministrador(), sessionManager.getSession().getAuth(), Constantes.ID_PLATAFORMA, sessionManager.getSession().getImei()
                , Utiles.obtenerMarca(), Utiles.obtenerModelo(), Utiles.obtenerVersionSo(), Utiles.getVersionAppInternal(getContext()),
                anio, mes);
        progressEspera.setVisibility(View.VISIBLE);
        // The no-data text stays hidden until an answer shows it again.
        tvSinDatos.setVisibility(View.GONE);
    }

    @Override
    public void respuestaServidorTransacciones(TransaccionesSaldoKtaxi data) {
        if (isActivo) {
            progressEspera.setVisibility(View.GONE);
            if (data != null) {
                if (data.getEn() == 1) {
                    // An empty LT list shows the no-data text instead of rows.
                    if (data.getLT().size() > 0) {
                        rvAdapterTransaccionesKtaxi.addAll((ArrayList<TransaccionesSaldoKtaxi.LT>) data.getLT());
                        // Both totals walk the same list with different filters, and each writes
                        // its own text.
                        totalIngresos(data.getLT());
                        totalEgresos(data.getLT());
                    } else {
                        tvSinDatos.setVisibility(View.VISIBLE);
                        // Only the billetera text is set here; the ganancias text already reads
                        // 0.00 from getDataServer.
                        tvTotalEgresos.setText("En billetera: 0.00");
                        tvTotalEgresos.setText("En billetera: 0.00");
                    }
                } else {
                    // When En is not 1, the dialog shows the server message: Reintentar repeats
                    // the same anio and mes, and Salir closes the activity.
                    new AlertDialog.Builder(getActivity())
                            .setMessage(data.getM())
                            .setTitle("Alerta")
                            .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    getDataServer(anio, mes);
                                }
                            })
                            .setNegativeButton("Salir", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    getActivity().finish();
                                }
                            })
                            .show();
                    // The no-data text is shown behind the dialog at once, not after a choice.
                    tvSinDatos.setVisibility(View.VISIBLE);
                }
            } else {
                // A null answer offers to retry the same month or to close the activity.
                new AlertDialog.Builder(getActivity())
                        .setMessage("No se puede obtener los datos, ¿desea intentar nuevamente?.")
                        .setTitle("Alerta")
                        .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                getDataServer(anio, mes);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                TransaccionesSaldoFragment.this.getActivity().finish();
                            }
                        })
                        .show();
                tvSinDatos.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Adds getSaldo of the rows with IT 1 and IE 2. For example, rows (IT 1, IE 2, 5.0), (IT 1, IE
     * 1, 3.0) and (IT 2, IE 2, 4.0) give 5.0.
     */
    public void totalIngresos(List<TransaccionesSaldoKtaxi.LT> lts) {
        double totalIngresos = 0.0;
        for (TransaccionesSaldoKtaxi.LT lt : lts) {
            if (lt.getIT() == 1 && lt.getIE() == 2) {
                totalIngresos = totalIngresos + lt.getSaldo();
            }
        }

        tvTotalIngresos.setText("Ganancias:  " + utilidades.dosDecimales(totalIngresos));
    }

    /**
     * Uses the same walk with IT 2 and IE 2, so the example rows above give 4.0.
     */
    public void totalEgresos(List<TransaccionesSaldoKtaxi.LT> lts) {
        double totalEgresos = 0.0;
        for (TransaccionesSaldoKtaxi.LT lt : lts) {
            if (lt.getIT() == 2 && lt.getIE() == 2) {
                totalEgresos = totalEgresos + lt.getSaldo();
            }
        }
        tvTotalEgresos.setText("En billetera: " + utilidades.dosDecimales(totalEgresos));
    }

}
