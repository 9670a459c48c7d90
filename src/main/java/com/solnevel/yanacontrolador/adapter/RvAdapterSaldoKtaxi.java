/*
 * Shows balance entries (SaldoKtaxi.ItemSaldoKtaxi.LS) as rows with a razon, an amount with a
 * currency suffix, and a colored note that depends on the sign of the amount. View fields in
 * MyViewHolder are filled by ButterKnife.bind when the holder is built. clear, addAll and add
 * change the backing list and then call notifyDataSetChanged so the whole list redraws.
 */
package com.solnevel.yanacontrolador.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.SaldoKtaxi;
import com.solnevel.yanacontrolador.utiles.Utiles;

import java.util.ArrayList;

public class RvAdapterSaldoKtaxi extends RecyclerView.Adapter<RvAdapterSaldoKtaxi.MyViewHolder> {
    /**
     * Backing list; addAll swaps it for the caller's list rather than copying entries.
     */
    private ArrayList<SaldoKtaxi.ItemSaldoKtaxi.LS> datos;
    public Activity context;
    private SharedPreferences spParametrosConfiguracion;

    public RvAdapterSaldoKtaxi(Activity context, ArrayList<SaldoKtaxi.ItemSaldoKtaxi.LS> datos) {
        this.context = context;
        this.datos = datos;
    }

    @Override
    public RvAdapterSaldoKtaxi.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saldo_ktaxi, parent, false);
        return new RvAdapterSaldoKtaxi.MyViewHolder(view);

    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_razon)
        TextView tvRazon;
        @BindView(R.id.tv_mnto)
        TextView tvMnto;
        @BindView(R.id.tv_adicional)
        TextView tvAdicional;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(RvAdapterSaldoKtaxi.MyViewHolder holder, final int position) {
        SaldoKtaxi.ItemSaldoKtaxi.LS item = datos.get(position);
        holder.tvRazon.setText(item.getRazon());
        // Amount text is dosDecimales of the saldo, a space, then the suffix from
        // definirHindCobro, so every row ends in "Usd".
        holder.tvMnto.setText(new Utiles().dosDecimales(item.getSaldo()) + " " + definirHindCobro());
        // A positive saldo shows str_cobrar_empresa in verde_bajo; zero or negative falls to the
        // else branch, so a saldo of 0 shows str_entregar_empresa in rojo_bajo.
        if (item.getSaldo() > 0) {
            holder.tvAdicional.setText(R.string.str_cobrar_empresa);
            holder.tvAdicional.setTextColor(context.getResources().getColor(R.color.verde_bajo));
        } else {
            holder.tvAdicional.setText(R.string.str_entregar_empresa);
            holder.tvAdicional.setTextColor(context.getResources().getColor(R.color.rojo_bajo));
        }

    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    public void clear() {
        datos.clear();
        notifyDataSetChanged();
    }

    /**
     * clear() empties the old list in place before the reference moves to newData, so any other
     * holder of the old list also sees it empty.
     */
    public void addAll(ArrayList<SaldoKtaxi.ItemSaldoKtaxi.LS> newData) {
        clear();
        this.datos = newData;
        notifyDataSetChanged();
    }

    public void add(SaldoKtaxi.ItemSaldoKtaxi.LS data) {
        datos.add(data);
        notifyDataSetChanged();
    }

    public ArrayList<SaldoKtaxi.ItemSaldoKtaxi.LS> getDatos() {
        return datos;
    }

    /**
     * Fixed currency suffix appended to each amount.
     */
    public String definirHindCobro() {
        return "Usd";
    }


}
