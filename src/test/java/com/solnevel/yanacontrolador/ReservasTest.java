/*
 * Covers MainActivity's reservations list, greeting, navigation header, next-reservation panel and
 * menu. Each test logs in, opens MainActivity and waits for the five seeded rows, then edits
 * server records and pulls to refresh to reach other states. Rows are built with fila, so
 * positions follow the seed's date order: position 2 is 101 and position 4 is 104.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnevel.yanacontrolador.view.AcercaDeActivity;
import com.solnevel.yanacontrolador.view.ContactanosActivity;
import com.solnevel.yanacontrolador.view.DisponibilidadActivity;
import com.solnevel.yanacontrolador.view.MainActivity;
import com.solnevel.yanacontrolador.view.PerfilActivity;
import com.solnevel.yanacontrolador.view.RevisarActivity;
import com.solnevel.yanacontrolador.view.SaldoPagerActity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;


/**
 * The reservations list of MainActivity. In the seed, sorted by date: 103 (state 4), 105 (4), 101 (1),
 * 102 (2), 104 (6).
 */
public class ReservasTest extends PruebaApp {
    private MainActivity main;
    private RecyclerView lista;

    @Before
    public void abrirReservas() {
        iniciarSesion();
        main = abrir(MainActivity.class, null);
        lista = main.findViewById(R.id.rv_lista_reserva);
        esperarLista(5);
    }

    /**
     * Waits for an exact count, so it also confirms a reload that removes rows.
     */
    private void esperarLista(int cuantas) {
        esperar(cuantas + " reservas", () -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == cuantas);
    }

    private static String fecha(int diasDesdeHoy) {
        // Uses the same dd-MM-yyyy format the screen shows, counted from today, so the assertions
        // do not depend on the day the tests run.
        return LocalDate.now().plusDays(diasDesdeHoy).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    @Test
    public void muestraElSaludoLaCabeceraYLaProximaReservaConfirmada() {
        assertEquals("Hola, Carla Sofía", texto(main, R.id.tv_nombre_saludo));
        View cabecera = ((NavigationView) main.findViewById(R.id.navview)).getHeaderView(0);
        assertEquals("Carla Méndez", ((android.widget.TextView) cabecera.findViewById(R.id.txt_navView_Usuario)).getText().toString());
        assertEquals(USUARIO, ((android.widget.TextView) cabecera.findViewById(R.id.tv_correo)).getText().toString());
        assertEquals("v 1.0", ((android.widget.TextView) cabecera.findViewById(R.id.lbl_navView_Version)).getText().toString());
        // Position 2 is reservation 101.
        assertEquals("Limpieza del hogar", ((android.widget.TextView) fila(lista, 2).findViewById(R.id.tv_categoria)).getText().toString());

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_proxima_reserva).getVisibility());
        // 102 is the only reservation in state 2, and the panel shows it for tomorrow at 15:00.
        assertEquals(fecha(1) + " a las 15:00", texto(main, R.id.tv_proxima_reserva_fecha));
        // Hours may run past two digits, such as 123:05:09; minutes and seconds stay between 00
        // and 59.
        assertTrue(texto(main, R.id.tv_cuenta_regresiva).matches("\\d{2,}:[0-5]\\d:[0-5]\\d"));
        clic(main.findViewById(R.id.btn_ver_detalles));
        Intent i = siguiente(main);
        assertEquals(RevisarActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("102", i.getStringExtra("idReserva"));
    }

    @Test
    public void recargarSigueAlServidorYLaCuentaDeUnaReservaPasadaQuedaEnGuiones() throws Exception {
        // Moving 102 to yesterday puts the countdown in the past, which the screen shows as
        // dashes.
        servidor.reserva("102").fecha = fecha(-1);
        deslizarParaRecargar(main.findViewById(R.id.sR_lista_reserva));
        esperar("la cuenta vencida", () -> texto(main, R.id.tv_cuenta_regresiva).equals("--:--:--"));
        // Advances the looper clock by 3 s, so any ticker posted for each second would have run;
        // the dashes must stay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("--:--:--", texto(main, R.id.tv_cuenta_regresiva));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.sR_lista_reserva)).isRefreshing());

        // With all five reservations assigned to another administrator, the reload empties the
        // list and hides the panel.
        for (String id : new String[]{"101", "102", "103", "104", "105"}) servidor.reserva(id).idAdministrador = 2;
        deslizarParaRecargar(main.findViewById(R.id.sR_lista_reserva));
        esperarLista(0);
        assertEquals(View.GONE, main.findViewById(R.id.ll_proxima_reserva).getVisibility());
    }

    @Test
    public void sinReservaConfirmadaSeOcultaLaProximaReserva() throws Exception {
        // Moving the only state-2 reservation to state 4 leaves none confirmed.
        servidor.reserva("102").idReservaEstado = "4";
        deslizarParaRecargar(main.findViewById(R.id.sR_lista_reserva));
        esperar("el panel oculto", () -> main.findViewById(R.id.ll_proxima_reserva).getVisibility() == View.GONE);
    }

    @Test
    public void unaReservaNuevaSeConfirmaOSeRechazaDesdeElDialogo() throws Exception {
        // Reservation 101 is in state 1, so tapping its row opens a dialog instead of the detail
        // screen.
        clic(fila(lista, 2));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Av. Universitaria y 10 de Agosto", ((android.widget.TextView) d.findViewById(R.id.tv_direccion)).getText().toString());
        assertEquals("$ 36.0", ((android.widget.TextView) d.findViewById(R.id.tv_costo)).getText().toString());
        clic(d.findViewById(R.id.btn_confirmar));
        responder("Reserva 101: Confirmada", SI);
        assertEquals("2", servidor.reserva("101").idReservaEstado);
        // Confirming from the dialog stores the note "S/N" on the server.
        assertEquals("S/N", servidor.reserva("101").nota);
        esperar("la lista recargada", () -> ((android.widget.TextView) fila(lista, 2).findViewById(R.id.tv_estado)).getText().toString().equals("Confirmada"));

        // Resets 101 to assigned on the server, so the same row can then take the reject path.
        servidor.reserva("101").idReservaEstado = "1";
        servidor.reserva("101").estado = "Asignada";
        deslizarParaRecargar(main.findViewById(R.id.sR_lista_reserva));
        esperar("la reserva asignada", () -> ((android.widget.TextView) fila(lista, 2).findViewById(R.id.tv_estado)).getText().toString().equals("Asignada"));
        clic(fila(lista, 2));
        clic(ShadowDialog.getLatestDialog().findViewById(R.id.btn_rechazar));
        responder("Reserva 101: Rechazada", SI);
        assertEquals("3", servidor.reserva("101").idReservaEstado);
    }

    @Test
    public void otraReservaAbreSuDetalle() {
        // Reservation 104 is in state 6, and its row opens RevisarActivity.
        clic(fila(lista, 4));
        Intent i = siguiente(main);
        assertEquals(RevisarActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("104", i.getStringExtra("idReserva"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cadaOpcionDelMenuAbreSuPantallaSuFlechaVuelveYSalirPregunta() {
        NavigationView nav = main.findViewById(R.id.navview);
        int[] opciones = {R.id.menu_perfil, R.id.menu_contactenos, R.id.menu_acerca_de, R.id.menu_disponibilidad, R.id.menu_saldo};
        Class<?>[] pantallas = {PerfilActivity.class, ContactanosActivity.class, AcercaDeActivity.class, DisponibilidadActivity.class, SaldoPagerActity.class};
        for (int i = 0; i < opciones.length; i++) {
            nav.getMenu().performIdentifierAction(opciones[i], 0);
            Intent intent = siguiente(main);
            assertEquals(pantallas[i].getName(), intent.getComponent().getClassName());
            // The saldo screen is only checked for being opened, not for its back arrow.
            if (pantallas[i] != SaldoPagerActity.class) {
                // The arrow navigates up (Robolectric does not carry the navigation out) to the reservations.
                AppCompatActivity pantalla = abrir((Class<? extends AppCompatActivity>) pantallas[i], intent);
                assertTrue(shadowOf(pantalla).clickMenuItem(android.R.id.home));
                assertEquals(MainActivity.class.getName(), pantalla.getSupportParentActivityIntent().getComponent().getClassName());
            }
        }
        nav.getMenu().performIdentifierAction(R.id.menu_salir, 0);
        // NO leaves the activity open; SI finishes it.
        responder(main.getString(R.string.msg_pregunta_salir), NO);
        assertFalse(main.isFinishing());
        nav.getMenu().performIdentifierAction(R.id.menu_salir, 0);
        responder(main.getString(R.string.msg_pregunta_salir), SI);
        assertTrue(main.isFinishing());
    }
}
