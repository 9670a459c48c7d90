/*
 * Shows transactions (TransaccionesSaldoKtaxi.LT) as rows with motivo, saldo, estado, observacion,
 * tipo and a date and time split out of one field. Two integer codes on each item pick colors:
 * getIT() for the row background and getIE() for the estado label. clear, addAll and add edit the
 * backing list and then call notifyDataSetChanged.
 */
package com.solnevel.yanacontrolador.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.TransaccionesSaldoKtaxi;
import com.solnevel.yanacontrolador.utiles.Utiles;

import java.util.ArrayList;

public class RvAdapterTransaccionesKtaxi extends RecyclerView.Adapter<RvAdapterTransaccionesKtaxi.MyViewHolder> {
    /**
     * Backing list; positions index straight into it, and addAll replaces it with the caller's
     * list.
     */
    private ArrayList<TransaccionesSaldoKtaxi.LT> datos;
    public Activity context;

    public RvAdapterTransaccionesKtaxi(Activity context, ArrayList<TransaccionesSaldoKtaxi.LT> datos) {
        this.context = context;
        this.datos = datos;
    }

    @Override
    public RvAdapterTransaccionesKtaxi.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transacciones_saldo_ktaxi, parent, false);
        return new RvAdapterTransaccionesKtaxi.MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_motivo)
        TextView tvMotivo;
        @BindView(R.id.tv_saldo)
        TextView tvSaldo;
        @BindView(R.id.tv_estado)
        TextView tvEstado;
        @BindView(R.id.tv_categoria)
        TextView tvCategoria;
        @BindView(R.id.tv_tipo)
        TextView tvTipo;
        @BindView(R.id.tv_hora)
        TextView tvHora;
        @BindView(R.id.tv_observacion)
        TextView tvObservacion;
        @BindView(R.id.v_principal)
        View lyPrincipal;




        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(RvAdapterTransaccionesKtaxi.MyViewHolder holder, final int position) {
        TransaccionesSaldoKtaxi.LT item = datos.get(position);
        holder.tvMotivo.setText(item.getRazon());
        // The saldo is shown only as formatted by dosDecimales, with no currency suffix here.
        holder.tvSaldo.setText(new Utiles().dosDecimales(item.getSaldo()));
        holder.tvEstado.setText(item.getEstado());
        holder.tvObservacion.setText(item.getObservacion());
        // fecha_registro must hold a date and a time separated by a space: the part before the
        // first space goes to tvCategoria and the part after it to tvHora. With no space, index 1
        // does not exist and the split throws.
        holder.tvCategoria.setText(item.getFecha_registro().split(" ")[0]);
        holder.tvHora.setText(item.getFecha_registro().split(" ")[1]);
        holder.tvTipo.setText(item.getTipo());
        // Background color comes from the IT code and the estado label color from the IE code; see
        // setColor and setColorEstado.
        setColor(item.getIT(), holder.lyPrincipal);
        setColorEstado(item.getIE(), holder.tvEstado);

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
     * clear() empties the current list in place and notifies before the reference moves to
     * newData, so the old list is left empty for anyone else holding it.
     */
    public void addAll(ArrayList<TransaccionesSaldoKtaxi.LT> newData) {
        clear();
        this.datos = newData;
        notifyDataSetChanged();
    }

    public void add(TransaccionesSaldoKtaxi.LT data) {
        datos.add(data);
        notifyDataSetChanged();
    }

    public ArrayList<TransaccionesSaldoKtaxi.LT> getDatos() {
        return datos;
    }

    /**
     * Code 1 paints the view amarillo and 2 paints it verde_bajo. Any other value changes nothing,
     * so a reused holder keeps the background set for its earlier row.
     */
    public void setColor(int valor, View view) {
        switch (valor) {
            case 1:
                view.setBackgroundColor(context.getResources().getColor(R.color.amarillo));
                break;
            case 2:
                view.setBackgroundColor(context.getResources().getColor(R.color.verde_bajo));
                break;

        }
    }
    /**
     * Codes 1, 2 and 3 give the estado label blanco, verde or rojo. Other values leave the label's
     * current background, which a reused holder may have from an earlier row.
     */
    public void setColorEstado(int valor, TextView view) {
        switch (valor) {
            case 1:
                view.setBackgroundColor(context.getResources().getColor(R.color.blanco));
                break;
            case 2:
                view.setBackgroundColor(context.getResources().getColor(R.color.verde));
                break;
            case 3:
                view.setBackgroundColor(context.getResources().getColor(R.color.rojo));
                break;
        }
    }

}
