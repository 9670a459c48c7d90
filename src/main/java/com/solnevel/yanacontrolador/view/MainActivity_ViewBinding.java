/*
 * Connects MainActivity's view fields to the views in its layout, wires two click handlers, and
 * undoes all of it on unbind. The constructor finds each view by id under a root view, casts it to
 * the field's type and assigns it into the activity, so those fields must stay reachable from this
 * class. The home image and the details button both call the same onViewClicked(View), which has
 * to tell them apart by view id. unbind can run only once: it nulls every field it assigned and
 * detaches both listeners.
 */
package com.solnevel.yanacontrolador.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevel.yanacontrolador.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, and that is how a second unbind
     * is detected.
     */
    private MainActivity target;

    /**
     * The clicked views are kept here because unbind nulls the activity's own fields but still
     * needs these views to remove their listeners.
     */
    private View imgHomeButtonClickTarget;
    private View btnVerDetallesClickTarget;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or every required lookup fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type, and the quoted description goes into the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
        target.rvListaReserva = Utils.findRequiredViewAsType(source,
                R.id.rv_lista_reserva, "field 'rvListaReserva'",
                RecyclerView.class);
        target.navigationView = Utils.findRequiredViewAsType(source,
                R.id.navview, "field 'navigationView'",
                NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source,
                R.id.drawer_layout, "field 'drawerLayout'",
                DrawerLayout.class);
        // Looked up untyped first so the same View object can be cast into the field and also kept
        // as a click target.
        View imgHomeButtonView = Utils.findRequiredView(source,
                R.id.img_home_button, "field 'imgHomeButton' and method 'onViewClicked'");
        target.imgHomeButton = Utils.castView(imgHomeButtonView, R.id.img_home_button, "field 'imgHomeButton'",
                ImageView.class);
        imgHomeButtonClickTarget = imgHomeButtonView;

        // The debouncing listener ignores a repeat click until the main thread resets it, so a
        // quick double tap reaches onViewClicked once.
        imgHomeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.sRListaReserva = Utils.findRequiredViewAsType(source,
                R.id.sR_lista_reserva,
                "field 'sRListaReserva'",
                SwipeRefreshLayout.class);

        View btnVerDetallesView = Utils.findRequiredView(source,
                R.id.btn_ver_detalles, "field 'btnVerDetalles' and method 'onViewClicked'");

        target.btnVerDetalles = Utils.castView(btnVerDetallesView, R.id.btn_ver_detalles,
                "field 'btnVerDetalles'", Button.class);
        btnVerDetallesClickTarget = btnVerDetallesView;
        btnVerDetallesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvNombreSaludo = Utils.findRequiredViewAsType(source,
                R.id.tv_nombre_saludo, "field 'tvNombreSaludo'", TextView.class);

        target.llProximaReserva = Utils.findRequiredViewAsType(source,
                R.id.ll_proxima_reserva, "field 'llProximaReserva'", LinearLayout.class);

        target.tvCuentaRegresiva = Utils.findRequiredViewAsType(source,
                R.id.tv_cuenta_regresiva, "field 'tvCuentaRegresiva'", TextView.class);

        target.tvProximaReservaFecha = Utils.findRequiredViewAsType(source,
                R.id.tv_proxima_reserva_fecha, "field 'tvProximaReservaFecha'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvListaReserva = null;
        target.navigationView = null;
        target.drawerLayout = null;
        target.imgHomeButton = null;
        target.sRListaReserva = null;
        target.btnVerDetalles = null;
        target.tvNombreSaludo = null;
        target.llProximaReserva = null;
        target.tvCuentaRegresiva = null;
        target.tvProximaReservaFecha = null;

        // Removing the listener drops the anonymous class's captured reference to the activity, so
        // a view that outlives the activity does not keep it reachable.
        imgHomeButtonClickTarget.setOnClickListener(null);
        imgHomeButtonClickTarget = null;

        btnVerDetallesClickTarget.setOnClickListener(null);
        btnVerDetallesClickTarget = null;
    }
}
