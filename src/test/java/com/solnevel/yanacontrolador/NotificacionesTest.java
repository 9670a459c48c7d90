/*
 * Pushes messages through MyFirebaseMessagingService and checks the system notification it posts,
 * using Robolectric shadows. It also checks what MainActivity and RevisarActivity do when a
 * message arrives while they are open. Each test builds a JSON payload with datos and delivers it
 * with llega, which drains the main looper so that posted work has run before the assertions.
 * Login, the local server and its seed data come from PruebaApp.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.solnevel.yanacontrolador.utiles.MyFirebaseInstanceIDService;
import com.solnevel.yanacontrolador.utiles.MyFirebaseMessagingService;
import com.solnevel.yanacontrolador.view.MainActivity;
import com.solnevel.yanacontrolador.view.RevisarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NotificacionesTest extends PruebaApp {

    private static Map<String, String> datos(String idReserva) {
        return Collections.singletonMap("data", "{\"idReserva\":\"" + idReserva + "\",\"tipo\":\"1\",\"send\":\"1\"}");
    }

    /** Hands the message to the app's messaging service, as Firebase would. */
    private static void llega(Map<String, String> datos, String cuerpo) {
        RemoteMessage.Notification n = cuerpo == null ? null : new RemoteMessage.Notification("Yana", cuerpo);
        // A new service instance is created for each message, and only onCreate runs before the
        // message is handed over.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(datos, n));
        ejecutarPendientes();
    }

    private static NotificationManager notificaciones() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void laNotificacionAbreLaReservaYLaPantallaPrincipalLaAnuncia() {
        iniciarSesion();
        MainActivity main = abrir(MainActivity.class, null);
        RecyclerView lista = main.findViewById(R.id.rv_lista_reserva);
        esperar("las reservas", () -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 5);
        servidor.reserva("105").idAdministrador = 2;

        llega(datos("101"), "Tiene una nueva reserva asignada");
        // get(0) relies on the notification manager being empty at the start, which holds because
        // each Robolectric test starts with a new application.
        Notification n = shadowOf(notificaciones()).getAllNotifications().get(0);
        // getSavedIntent reads the intent wrapped in the PendingIntent without firing it.
        Intent alTocar = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(RevisarActivity.class.getName(), alTocar.getComponent().getClassName());
        assertEquals("101", alTocar.getStringExtra("idReserva"));

        assertEquals("Tiene una nueva reserva asignada", snackbar(main));
        esperar("la lista recargada", () -> lista.getAdapter().getItemCount() == 4);
        // The snackbar's action button is attached to the window's decor view, not to the
        // activity's own layout.
        clic(main.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action));
        Intent i = siguiente(main);
        assertEquals(RevisarActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("101", i.getStringExtra("idReserva"));
    }

    @Test
    public void elDetalleAbiertoSeRecargaConUnaNotificacionSuya() {
        iniciarSesion();
        RevisarActivity r = abrir(RevisarActivity.class, new Intent().putExtra("idReserva", "101"));
        esperar("la reserva", () -> texto(r, R.id.tv_estado).equals("Asignada"));
        servidor.reserva("101").estado = "Cancelada por el cliente";
        Map<String, String> conTitulo = new HashMap<>(datos("101"));
        conTitulo.put("titulo", "Reserva 101, cancelada por el cliente");
        llega(conTitulo, "El cliente canceló la reserva");
        esperar("la recarga", () -> texto(r, R.id.tv_estado).equals("Cancelada por el cliente"));
    }

    @Test
    public void elReceptorDeFirebasePasaElMensajeAlServicioDelToken() {
        // This is the action Firebase's receiver listens for, limited to this package so that only
        // the app's receivers get it.
        Intent mensaje = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(mensaje, null);
        ejecutarPendientes();
        Intent servicio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyFirebaseInstanceIDService.class.getName(), servicio.getComponent().getClassName());
    }

    @Test
    public void sinDatosNoTieneAccionYSoloDatosNoMuestraNada() {
        // Data without a body posts nothing, while a body without data posts a notification whose
        // contentIntent is null.
        llega(datos("101"), null);
        assertEquals(0, shadowOf(notificaciones()).size());
        llega(Collections.<String, String>emptyMap(), "Aviso general");
        Notification n = shadowOf(notificaciones()).getAllNotifications().get(0);
        assertEquals("Aviso general", shadowOf(n).getContentText().toString());
        assertNull(n.contentIntent);
    }
}
