/*
 * Lists Reserva items as rows showing estado, categoria, direccion, fecha, hora and an image
 * fetched with Glide. Tapping the row's LinearLayout passes that Reserva to the
 * OnClicklistenerImage given to the constructor. The image address is built by prefixing each
 * item's image name with Comunicacion.URL_IMAGEN. The list is held by reference, so the owner must
 * notify the adapter after changing it.
 */
package com.solnevel.yanacontrolador.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.received.Reserva;
import com.solnevel.yanacontrolador.utiles.Comunicacion;

import java.util.List;

public class AdapterReserva extends RecyclerView.Adapter<AdapterReserva.RecViewHolder> {
    private List<Reserva> listaReserva;
    private Context context;
    /**
     * Callback for row taps; it receives the whole Reserva, not just the image.
     */
    private AdapterReserva.OnClicklistenerImage onClicklistenerImage;

    public AdapterReserva(List<Reserva> listaReserva, Context context, AdapterReserva.OnClicklistenerImage onClicklistenerImage) {
        this.listaReserva = listaReserva;
        this.context = context;
        this.onClicklistenerImage = onClicklistenerImage;
    }

    @Override
    public AdapterReserva.RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reserva, parent, false);
        return new AdapterReserva.RecViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {

        // Final so the click listener keeps the Reserva bound at this position.
        final Reserva reserva = listaReserva.get(position);
        holder.tvEstado.setText(reserva.getEstado());
        holder.tvCategoria.setText(reserva.getCategoria());
        holder.tvDireccion.setText(reserva.getDireccion());
        holder.tvFecha.setText(reserva.getFecha());
        holder.tvHora.setText(reserva.getHora());
        // Only the llItemReserva layout carries the click; areas of the row outside it do not
        // react.
        holder.llItemReserva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicklistenerImage.onClick(reserva);
            }
        });
        // Glide.with(context) ties the request to that context's lifecycle, and loading into the
        // same ImageView replaces any request left from the earlier row this holder showed. The
        // full address is URL_IMAGEN followed directly by getImegen(), with no separator added
        // here.
        Glide.with(context).load(Comunicacion.URL_IMAGEN+reserva.getImegen()).into(holder.imgReserva);

    }

    @Override
    public int getItemCount() {
        return listaReserva.size();
    }


    /**
     * Looks up every view once per holder so binding only sets values.
     */
    public class RecViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEstado;
        private ImageView imgReserva;
        private TextView tvCategoria;
        private TextView tvDireccion;
        private TextView tvFecha;
        private TextView tvHora;
        private LinearLayout llItemReserva;

        public RecViewHolder(View itemView) {
            super(itemView);

            tvEstado = itemView.findViewById(R.id.tv_estado);
            imgReserva = itemView.findViewById(R.id.img_item_reserva);
            tvCategoria = itemView.findViewById(R.id.tv_categoria);
            tvDireccion = itemView.findViewById(R.id.tv_direccion);
            tvFecha = itemView.findViewById(R.id.tv_fecha);
            tvHora = itemView.findViewById(R.id.tv_hora);
            llItemReserva = itemView.findViewById(R.id.ll_item_reserva);

        }
    }

    /**
     * Implemented by the screen that opens a reservation when its row is tapped.
     */
    public interface OnClicklistenerImage {
        void onClick(Reserva reserva);
    }

}
