package com.solnevel.yanacontrolador.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.received.MotivoContacto;

import java.util.List;

/**
 * Lists MotivoContacto items by motivo. The button and the whole row both report the same item to the
 * listener.
 */
public class AdapterConsultaContactanos extends RecyclerView.Adapter<AdapterConsultaContactanos.ViewHolder> {
    public List<MotivoContacto> contactanosList;
    public Context context;
    private final OnItemClickListener listener;

    // Pass in the contact array into the constructor
    public AdapterConsultaContactanos(Context context, List<MotivoContacto> contactanos, OnItemClickListener listener) {
        contactanosList = contactanos;
        this.context = context;
        this.listener = listener;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactanosView = inflater.inflate(R.layout.item_lista_contactanos, parent, false);
        return new ViewHolder(contactanosView);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get the data model based on position
        final MotivoContacto motivoContacto = contactanosList.get(position);

        // Set item views based on your views and data model
        holder.txtMotivo.setText(contactanosList.get(position).getMotivo());

        holder.btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(motivoContacto);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(motivoContacto);
            }
        });

    }

    @Override
    public int getItemCount() {
        return contactanosList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MotivoContacto contactano);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtMotivo;
        private TextView txtDescripcion;
        private Button btnEnviar;

        /**
         * Only the motivo text and the send button are looked up here.
         */
        ViewHolder(View itemView) {
            super(itemView);
            txtMotivo = itemView.findViewById(R.id.tv_motivo);
            btnEnviar = itemView.findViewById(R.id.btn_enviar);
        }
    }
}
