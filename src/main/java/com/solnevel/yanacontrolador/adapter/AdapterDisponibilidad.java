/*
 * Shows each Disponibilidad as a row with its desde and hasta text and one of two buttons, chosen
 * by the item's disponible flag. Both buttons call the same OnClicklistenerBorrar callback with
 * the row's item, so the listener has to tell the two cases apart itself, for example by reading
 * getDisponible again. The list is kept by reference, so changes to it show only after the owner
 * notifies the adapter.
 */
package com.solnevel.yanacontrolador.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.received.Disponibilidad;

import java.util.List;

public class AdapterDisponibilidad extends RecyclerView.Adapter<AdapterDisponibilidad.RecViewHolder> {
    /**
     * Backing list; positions in the RecyclerView index straight into it.
     */
    private List<Disponibilidad> listaDisponibilidad;
    private Context context;
    private OnClicklistenerBorrar onClicklistenerBorrar;

    public AdapterDisponibilidad(List<Disponibilidad> listaDisponibilidad, Context context, OnClicklistenerBorrar onClicklistenerBorrar) {
        this.listaDisponibilidad = listaDisponibilidad;
        this.context = context;
        this.onClicklistenerBorrar = onClicklistenerBorrar;
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disponibilidad,parent,false);
        return new RecViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {
        // Captured as final so the click listeners below report the item bound now, not one read
        // later by position.
        final Disponibilidad disponibilidad = listaDisponibilidad.get(position);
        holder.tvDesde.setText(disponibilidad.getDesde());
        holder.tvHasta.setText(disponibilidad.getHasta());

        holder.btnEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Eliminar and Revisar share this callback; nothing passed to it says which
                 // button was pressed.
                 onClicklistenerBorrar.onClick(disponibilidad);
            }
        });

        holder.btnRevisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicklistenerBorrar.onClick(disponibilidad);
            }
        });

        // A disponible value of 1 shows btnEliminar and hides btnRevisar; 0 or any other value
        // does the reverse. Both visibilities are set on every bind because holders are reused and
        // would otherwise keep the buttons of an earlier row.
        if (disponibilidad.getDisponible() == 1){
            Log.e("prueba",""+disponibilidad.getDisponible());
            holder.btnEliminar.setVisibility(View.VISIBLE);
            holder.btnRevisar.setVisibility(View.GONE);
        }else {
            holder.btnEliminar.setVisibility(View.GONE);
            holder.btnRevisar.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public int getItemCount() {
        return listaDisponibilidad.size();
    }


    public class RecViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDesde;
        private TextView tvHasta;
        private Button btnEliminar;
        private Button btnRevisar;

        public RecViewHolder(View itemView) {
            super(itemView);

            tvDesde = itemView.findViewById(R.id.tv_desde);
            tvHasta = itemView.findViewById(R.id.tv_hasta);
            btnEliminar = itemView.findViewById(R.id.btn_eliminar);
            btnRevisar = itemView.findViewById(R.id.btn_revisar);



        }
    }

    /**
     * Receives the tapped row's Disponibilidad from either button.
     */
    public interface OnClicklistenerBorrar {
        void onClick(Disponibilidad disponibilidad);
    }
}
