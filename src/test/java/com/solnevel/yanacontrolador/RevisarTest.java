/*
 * Checks which actions RevisarActivity offers for each reservation state and what each action
 * changes on the server. Each test logs in, then opens the detail through revisar, which waits
 * until the state text has loaded. Actions go through a question alert and then a result alert,
 * answered in that order with responder. The last test follows a rating through CalificarActivity
 * and returns its result to the detail.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.solnevel.yanacontrolador.view.CalificarActivity;
import com.solnevel.yanacontrolador.view.RevisarActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * RevisarActivity by the reservation's state, and the rating that closes it.
 */
public class RevisarTest extends PruebaApp {

    @Before
    public void sesionIniciada() {
        iniciarSesion();
    }

    private RevisarActivity revisar(String idReserva) {
        RevisarActivity r = abrir(RevisarActivity.class, new Intent().putExtra("idReserva", idReserva));
        // An empty state text means the reservation has not loaded yet.
        esperar("la reserva " + idReserva, () -> !texto(r, R.id.tv_estado).isEmpty());
        return r;
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void unaReservaAsignadaSeConfirmaYPasaAIniciarLabores() {
        RevisarActivity r = revisar("101");
        assertTrue(visible(r, R.id.btn_confirmar));
        assertFalse(visible(r, R.id.btn_iniciar_labores));
        clic(r.findViewById(R.id.btn_confirmar));
        // Two alerts in sequence: first the confirmation question, then the result message.
        responder(r.getString(R.string.msg_pregunta_confirma_asignacion), SI);
        responder("Reserva 101: Confirmada", SI);
        esperar("la recarga", () -> texto(r, R.id.tv_estado).equals("Confirmada"));
        assertEquals("2", servidor.reserva("101").idReservaEstado);
        assertTrue(visible(r, R.id.btn_iniciar_labores));
        assertFalse(visible(r, R.id.btn_confirmar));
    }

    @Test
    public void laCancelacionDelClienteSeConfirmaYCierra() {
        // 104 is in state 6; its confirm button asks about the client's cancellation.
        RevisarActivity r = revisar("104");
        clic(r.findViewById(R.id.btn_confirmar));
        responder(r.getString(R.string.msg_pregunta_cancelado_cliente), SI);
        // The activity finishes before the server records state 7, so that state is waited for and
        // not asserted at once.
        assertTrue(r.isFinishing());
        esperar("el estado 7", () -> "7".equals(servidor.reserva("104").idReservaEstado));
    }

    @Test
    public void iniciarLaboresSoloDesdeHoyEnAdelante() {
        RevisarActivity r = revisar("102");
        clic(r.findViewById(R.id.btn_iniciar_labores));
        responder(r.getString(R.string.msg_pregunta_iniciar_labores), SI);
        responder("Reserva 102: En curso", SI);
        assertEquals("4", servidor.reserva("102").idReservaEstado);

        // 101 is confirmed but dated yesterday, so neither start nor confirm is offered.
        servidor.reserva("101").idReservaEstado = "2";
        servidor.reserva("101").fecha = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        RevisarActivity pasada = revisar("101");
        assertFalse(visible(pasada, R.id.btn_iniciar_labores));
        assertFalse(visible(pasada, R.id.btn_confirmar));
    }

    @Test
    public void unServicioConTarjetaSinCobrarSeCobraYLlevaACalificar() {
        RevisarActivity r = revisar("103");
        assertEquals("$ 40.00", texto(r, R.id.tv_monto_cobrar));
        assertTrue(visible(r, R.id.btn_finalizar_servicio));
        assertFalse(visible(r, R.id.btn_calificar));
        // Counting first lets the test check that exactly one transaction of 40.0 was added.
        int antes = servidor.transacciones().size();
        clic(r.findViewById(R.id.btn_finalizar_servicio));
        responder(r.getString(R.string.msg_pregunta_cobrar, "40.0"), SI);
        responder("Cobro de $ 40.00 registrado", SI);
        assertEquals(2, servidor.reserva("103").idReservaEstadoPago);
        assertEquals(antes + 1, servidor.transacciones().size());
        assertEquals(40.0, servidor.transacciones().get(antes).saldo, 0);
        Intent calificar = siguiente(r);
        assertEquals(CalificarActivity.class.getName(), calificar.getComponent().getClassName());
        assertEquals("103", calificar.getStringExtra("idReserva"));
        // 23 is the client id of 103 in the seed.
        assertEquals(23, calificar.getIntExtra("idCliente", 0));
    }

    @Test
    public void enCursoSinCobroPendienteSeCalificaYElMapaUsaSusCoordenadas() {
        RevisarActivity r = revisar("105");
        assertTrue(visible(r, R.id.btn_calificar));
        assertFalse(visible(r, R.id.btn_finalizar_servicio));
        clic(r.findViewById(R.id.btn_calificar));
        assertEquals(CalificarActivity.class.getName(), siguiente(r).getComponent().getClassName());

        clic(r.findViewById(R.id.img_ver_mapa));
        Intent mapa = siguiente(r);
        assertEquals(Intent.ACTION_VIEW, mapa.getAction());
        // The coordinates are written with five decimal places.
        assertEquals("https://www.google.com/maps/search/?api=1&query=-3.98900,-79.20010", mapa.getDataString());
        assertEquals("com.google.android.apps.maps", mapa.getPackage());
    }

    @Test
    public void calificarPideEstrellasYComentarioYCierraElDetalle() {
        RevisarActivity r = revisar("105");
        clic(r.findViewById(R.id.btn_calificar));
        Intent intent = siguiente(r);
        CalificarActivity c = abrir(CalificarActivity.class, intent);
        // An empty rating is refused with a toast. Then a rating with "Muy bueno" is refused for
        // its comment, and the state stays at 4.
        clic(c.findViewById(R.id.btn_ingresar));
        assertEquals(c.getString(R.string.str_ingrese_calificacion), ShadowToast.getTextOfLatestToast());
        ((RatingBar) c.findViewById(R.id.rb_calificar)).setRating(4);
        escribir(c, R.id.et_descripcion, "Muy bueno");
        clic(c.findViewById(R.id.btn_ingresar));
        assertEquals(c.getString(R.string.str_ingrese_comentario), ShadowToast.getTextOfLatestToast());
        assertEquals("4", servidor.reserva("105").idReservaEstado);

        escribir(c, R.id.et_descripcion, "Trabajo impecable y puntual");
        clic(c.findViewById(R.id.btn_ingresar));
        responder("Reserva 105: Calificada", SI);
        assertEquals("5", servidor.reserva("105").idReservaEstado);
        // The rating is stored as text with one decimal.
        assertEquals("4.0", servidor.reserva("105").valoracion);
        assertEquals("Trabajo impecable y puntual", servidor.reserva("105").nota);
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        // Passing RESULT_OK back to the detail screen makes it close too.
        shadowOf(r).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(r.isFinishing());
    }
}
