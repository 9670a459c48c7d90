/*
 * Robolectric tests of the availability screen against the seeded test server described below.
 * Each test logs in and opens the screen, which starts on today's two rows. The tests check the
 * sort order and the month label, past and future days, and the hour lists of the add dialog. They
 * also cover adding a slot up to midnight, deleting a slot, alerts for non-JSON errors, and a push
 * broadcast that closes the dialog and reloads.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.solnevel.yanacontrolador.utiles.Utiles;
import com.solnevel.yanacontrolador.view.DisponibilidadActivity;
import com.solnevel.yanacontrolador.view.RevisarActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import servidor.ServidorReservas;

/**
 * Seed: today 18:00-20:00 free and 08:00-11:00 booked (103); tomorrow 15:00-17:00 booked (102),
 * 10:00-13:00 booked (101) and 19:00-21:00 free.
 */
public class DisponibilidadTest extends PruebaApp {
    private DisponibilidadActivity d;
    private RecyclerView lista;

    /**
     * Runs before each test: login, then the screen, then a wait for today's two seeded rows.
     */
    @Before
    public void abrirDisponibilidad() {
        iniciarSesion();
        d = abrir(DisponibilidadActivity.class, null);
        lista = d.findViewById(R.id.rv_disponibilidad);
        esperarLista(2);
    }

    /**
     * The wait ends only once the adapter exists and holds exactly that many rows.
     */
    private void esperarLista(int cuantas) {
        esperar(cuantas + " disponibilidades", () -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == cuantas);
    }

    /**
     * Collects the start time shown on each row, in list order.
     */
    private List<String> desdes() {
        List<String> horas = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            horas.add(((TextView) fila(lista, i).findViewById(R.id.tv_desde)).getText().toString());
        }
        return horas;
    }

    /** A tap on that day of the calendar, as the calendar reports it to its listener. */
    private void tocarDia(LocalDate dia) throws Exception {
        CompactCalendarView calendario = d.findViewById(R.id.calendar_disponibilidad);
        // Reaches the calendar's private controller and listener by field name; if the library
        // renames either field, getDeclaredField throws NoSuchFieldException.
        Field c = CompactCalendarView.class.getDeclaredField("compactCalendarController");
        c.setAccessible(true);
        Object controlador = c.get(calendario);
        Field l = controlador.getClass().getDeclaredField("listener");
        l.setAccessible(true);
        ((CompactCalendarView.CompactCalendarViewListener) l.get(controlador))
                .onDayClick(Date.from(dia.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    /**
     * Lists a spinner's entries as text, in adapter order.
     */
    private static List<String> opciones(Spinner s) {
        List<String> o = new ArrayList<>();
        for (int i = 0; i < s.getAdapter().getCount(); i++) o.add(s.getAdapter().getItem(i).toString());
        return o;
    }

    /**
     * Today's rows are sorted by start, 08:00 before 18:00, though 18:00 is seeded first. The
     * month label follows the arrows: one step forward, then two back, lands on last month.
     */
    @Test
    public void abreEnHoyOrdenadoYElMesSigueAlCalendario() {
        assertEquals(Arrays.asList("08:00:00", "18:00:00"), desdes());
        LocalDate hoy = LocalDate.now();
        assertEquals(Utiles.getMesString(hoy.getMonthValue()), texto(d, R.id.tv_mes));
        clic(d.findViewById(R.id.img_next));
        assertEquals(Utiles.getMesString(hoy.plusMonths(1).getMonthValue()), texto(d, R.id.tv_mes));
        clic(d.findViewById(R.id.img_back));
        clic(d.findViewById(R.id.img_back));
        assertEquals(Utiles.getMesString(hoy.minusMonths(1).getMonthValue()), texto(d, R.id.tv_mes));
    }

    @Test
    public void unDiaPasadoOcultaAniadirYUnoFuturoOfreceSoloHorasLibres() throws Exception {
        // Yesterday has no rows, and being past it hides the add button.
        tocarDia(LocalDate.now().minusDays(1));
        esperarLista(0);
        assertEquals(View.GONE, d.findViewById(R.id.btn_anadir).getVisibility());

        // Tomorrow has three seeded rows shown by start time, and add is offered.
        tocarDia(LocalDate.now().plusDays(1));
        esperarLista(3);
        assertEquals(Arrays.asList("10:00:00", "15:00:00", "19:00:00"), desdes());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_anadir).getVisibility());
        clic(d.findViewById(R.id.btn_anadir));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        Spinner desde = dialogo.findViewById(R.id.spinner_hora_desde);
        Spinner hasta = dialogo.findViewById(R.id.spinner_hora_hasta);
        // For tomorrow, with 10-13, 15-17 and 19-21 taken, the start list is exactly these ten
        // hours. With 1:00 first selected, the end list runs from 2:00 to 9:00.
        assertEquals(Arrays.asList("1:00", "2:00", "3:00", "4:00", "5:00", "6:00", "7:00", "8:00", "22:00", "23:00"), opciones(desde));
        assertEquals(Arrays.asList("2:00", "3:00", "4:00", "5:00", "6:00", "7:00", "8:00", "9:00"), opciones(hasta));

        // Index 8 is "22:00"; once pending work runs, the end list is only 23:00 and 00:00.
        desde.setSelection(8);
        ejecutarPendientes();
        assertEquals(Arrays.asList("23:00", "00:00"), opciones(hasta));
        // Index 1 is "00:00", which the server receives as "24:00:00".
        hasta.setSelection(1);
        ejecutarPendientes();
        clic(dialogo.findViewById(R.id.btn_registrar));
        responder("Disponibilidad registrada", SI);
        esperarLista(4);
        assertEquals(Arrays.asList("10:00:00", "15:00:00", "19:00:00", "22:00:00"), desdes());
        // The newest slot is the one just sent; its day is tomorrow in yyyy-MM-dd form.
        ServidorReservas.Disponibilidad nueva = servidor.disponibilidades().get(servidor.disponibilidades().size() - 1);
        assertEquals(LocalDate.now().plusDays(1).toString(), nueva.dia);
        assertEquals("24:00:00", nueva.hasta);
        // With 22:00-24:00 now taken, reopening the dialog drops 22:00 and 23:00 from the start
        // list.
        clic(d.findViewById(R.id.btn_anadir));
        assertEquals(Arrays.asList("1:00", "2:00", "3:00", "4:00", "5:00", "6:00", "7:00", "8:00"),
                opciones(ShadowDialog.getLatestDialog().findViewById(R.id.spinner_hora_desde)));
    }

    /** A day in three days with only that free slot, opened, and "add" tapped. */
    private void aniadirEnUnDiaCon(String desde, String hasta) throws Exception {
        // A free slot (disponible 1) for administrator 1, the one the test login uses, three days
        // ahead.
        ServidorReservas.Disponibilidad unica = new ServidorReservas.Disponibilidad();
        unica.idAdministrador = 1;
        unica.dia = LocalDate.now().plusDays(3).toString();
        unica.desde = desde;
        unica.hasta = hasta;
        unica.disponible = 1;
        servidor.disponibilidades().add(unica);
        tocarDia(LocalDate.now().plusDays(3));
        esperarLista(1);
        clic(d.findViewById(R.id.btn_anadir));
    }

    @Test
    public void unDiaSinHorasLibresAvisaEnLugarDelDialogo() throws Exception {
        // A free slot from 00:00 to 23:00 leaves no hour to offer, so an alert replaces the
        // dialog.
        aniadirEnUnDiaCon("00:00:00", "23:00:00");
        responder("No puedes registrar más disponibilidades por hoy", SI);
    }

    @Test
    public void unaDisponibilidadHastaLaMedianocheQuitaSusHoras() throws Exception {
        aniadirEnUnDiaCon("20:00:00", "00:00:00");
        List<String> desde = opciones(ShadowDialog.getLatestDialog().findViewById(R.id.spinner_hora_desde));
        List<String> hasta = opciones(ShadowDialog.getLatestDialog().findViewById(R.id.spinner_hora_hasta));
        // An end of 00:00 is taken as the end of the day: the hours from 20:00 on are removed, so
        // the last start is 18:00 and the last end 19:00.
        assertEquals("18:00", desde.get(desde.size() - 1));
        assertEquals("19:00", hasta.get(hasta.size() - 1));
    }

    @Test
    public void unErrorQueNoTraeJsonSeAvisa() throws Exception {
        tocarDia(LocalDate.now().plusDays(1));
        esperarLista(3);
        // Every answer becomes a 502 with an HTML body; opening the screen again must show the
        // connection alert rather than fail on the body.
        responderSiempre(502, "<html><body>Bad Gateway</body></html>");
        abrir(DisponibilidadActivity.class, null);
        responder("No se pudo conectar, reintente", SI);
        // A 403 with an empty body gives the same alert when registering.
        responderSiempre(403, "");
        clic(d.findViewById(R.id.btn_anadir));
        clic(ShadowDialog.getLatestDialog().findViewById(R.id.btn_registrar));
        responder("No se pudo conectar, reintente", SI);
        // After that alert is confirmed, the screen is finishing.
        assertTrue(d.isFinishing());
    }

    @Test
    public void seEliminaUnaLibreYUnaReservadaAbreSuReserva() {
        // Row 1 is today's free 18:00 slot; deleting it asks for confirmation, then reports
        // success.
        clic(fila(lista, 1).findViewById(R.id.btn_eliminar));
        responder("¿Está Ud. seguro que desea eliminar la disponibilidad?", SI);
        responder("Disponibilidad eliminada", SI);
        esperarLista(1);
        // Five slots are seeded, so four remain on the server.
        assertEquals(4, servidor.disponibilidades().size());

        // The remaining row is the 08:00 slot booked by reservation 103: it cannot be deleted, and
        // revisar opens its reservation.
        View reservada = fila(lista, 0);
        assertEquals(View.GONE, reservada.findViewById(R.id.btn_eliminar).getVisibility());
        clic(reservada.findViewById(R.id.btn_revisar));
        Intent i = siguiente(d);
        assertEquals(RevisarActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("103", i.getStringExtra("idReserva"));
    }

    /**
     * A new-reservation broadcast while the add dialog is open must close the dialog, show the
     * notice and reload the list.
     */
    @Test
    public void unaNotificacionCierraElDialogoRecargaYAvisa() throws Exception {
        tocarDia(LocalDate.now().plusDays(1));
        esperarLista(3);
        clic(d.findViewById(R.id.btn_anadir));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        // Seeded slot 4 becomes booked by reservation 105; after the reload, tomorrow's third row
        // (19:00) is expected to show revisar.
        servidor.disponibilidades().get(4).disponible = 0;
        servidor.disponibilidades().get(4).idReserva = "105";
        // The extra "reserva" carries JSON in the Notificacion and Data shape; its descripcion is
        // the text of the notice.
        LocalBroadcastManager.getInstance(d).sendBroadcast(new Intent("ACTION_NOTIFY_NEW_PROMO")
                .putExtra("reserva", "{\"data\":{\"idReserva\":\"105\",\"tipo\":\"1\",\"send\":\"1\",\"descripcion\":\"Nueva reserva a las 18:00\"}}"));
        ejecutarPendientes();
        // The dialog is closed by the broadcast itself, with no user action.
        assertFalse(dialogo.isShowing());
        assertEquals("Nueva reserva a las 18:00", snackbar(d));
        // The reload is seen when row 2 turns into a booked row.
        esperar("la recarga", () -> fila(lista, 2).findViewById(R.id.btn_revisar).getVisibility() == View.VISIBLE);
    }
}
