/*
 * Base class for the Robolectric tests. Before each test it starts a new ServidorReservas, points
 * Comunicacion's static URLs at it and sets the first-start flag; after each test it stops that
 * server and any fixed-response server. The helpers drive the UI synchronously: clic and
 * ejecutarPendientes drain the main looper, and esperar polls with real sleeps so that HTTP
 * replies from the server's own threads can land. Tests call iniciarSesion before opening screens
 * that need a stored session.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevel.yanacontrolador.utiles.Comunicacion;
import com.solnevel.yanacontrolador.utiles.SessionManager;
import com.solnevel.yanacontrolador.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import servidor.ServidorReservas;

/**
 * Each test gets a fresh server stand-in, and the app is pointed at it as a run would be.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {
    protected static final String USUARIO = "carla.mendez@correo.ec";
    protected static final String CONTRASENIA = "clave123";
    /**
     * Replaced for each test; subclasses edit its records to shape what the next request returns.
     */
    protected ServidorReservas servidor;
    /**
     * Stays null until responderSiempre is called.
     */
    private HttpServer servidorFijo;

    @Before
    public void iniciarServidor() throws Exception {
        // Port 0 lets the OS pick a free port.
        servidor = ServidorReservas.iniciar(0);
        String url = servidor.getUrl();
        // These fields are static, so they must be reset for every test, or a later test would
        // reach a stopped server. Each image path is appended to the same base URL.
        Comunicacion.URL = url;
        Comunicacion.URL_IMAGEN = url + "img/categoria/";
        Comunicacion.URL_IMAGEN_PERFIL = url + "img/admins/";
        Comunicacion.URL_ICONO_CATEGORIA = url + "img/iconos/categoria/";
        Comunicacion.URL_ICONO_SERVICIO = url + "img/iconos/servicio/";
        // Every test begins with this flag set to true; RecorridoTest sets it to false before
        // launching.
        new SessionManager(RuntimeEnvironment.getApplication()).saveFirstStart(true);
    }

    @After
    public void detenerServidor() {
        servidor.detener();
        if (servidorFijo != null) servidorFijo.stop(0);
    }

    /** Points the requests made from now on at a server that gives every one this status and body. */
    protected void responderSiempre(int codigo, String cuerpo) throws IOException {
        // Only one fixed server stays bound. ServidorReservas keeps running, but only
        // Comunicacion.URL is redirected, so the image URLs still point at it.
        if (servidorFijo != null) servidorFijo.stop(0);
        servidorFijo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidorFijo.createContext("/", ex -> {
            byte[] b = cuerpo.getBytes(StandardCharsets.UTF_8);
            // For HttpServer, -1 means no body; 0 would mean chunked with an unknown length. An
            // empty body is therefore sent as headers only, and writing the empty array adds
            // nothing.
            ex.sendResponseHeaders(codigo, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        servidorFijo.start();
        Comunicacion.URL = "http://127.0.0.1:" + servidorFijo.getAddress().getPort() + "/";
    }

    protected static void ejecutarPendientes() {
        // Runs the tasks that are due now on the main looper; delayed tasks wait until the clock
        // is advanced, as idleFor does in ReservasTest.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    protected static void esperar(String que, BooleanSupplier condicion) {
        // The deadline is measured in real time. Each round drains the looper, checks the
        // condition, then sleeps 10 ms, so there are roughly 1000 rounds before it fails.
        long limite = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < limite) {
            ejecutarPendientes();
            if (condicion.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the wait becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("no llegó: " + que);
    }

    /**
     * A new manager on each call reads the values as they are stored now.
     */
    protected static SessionManager sesion() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** Logs in through LoginActivity, as a user would, and returns it. */
    protected LoginActivity ingresar(String usuario, String contrasenia) {
        // setup takes the activity through create, start, resume and visible, so its views and
        // click bindings exist.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        escribir(login, R.id.et_usuario, usuario);
        escribir(login, R.id.et_contrasenia, contrasenia);
        clic(login.findViewById(R.id.btn_ingresar));
        return login;
    }

    protected void iniciarSesion() {
        iniciarSesion(CONTRASENIA);
    }

    protected void iniciarSesion(String contrasenia) {
        ingresar(USUARIO, contrasenia);
        // The session is stored only after the server answers the login, so this waits for it
        // rather than checking at once.
        esperar("la sesión", () -> sesion().getSession() != null);
    }

    protected static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        // The intent may be null, as the tests do for MainActivity.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    protected static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    protected static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and runs what the click posted, which includes Butterknife re-enabling its clicks. */
    protected static void clic(View v) {
        v.performClick();
        ejecutarPendientes();
    }

    /** The newest support AlertDialog that is showing, waiting for it if needed. */
    protected static AlertDialog alerta() {
        // Checking both the type and isShowing skips a dismissed dialog and the plain dialog shown
        // for a reservation row.
        esperar("una alerta", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String mensaje(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for an alert with that message and presses its button. */
    protected static void responder(String mensajeEsperado, int boton) {
        // Matching the message keeps the button press from landing on the previous alert when two
        // alerts come in a row, such as a question followed by its result.
        esperar("la alerta «" + mensajeEsperado + "»", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && mensaje(ShadowDialog.getLatestDialog()).equals(mensajeEsperado));
        clic(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton));
    }

    /** The next screen the app opened, passing over Android's permission prompts. */
    protected static Intent siguiente(Activity a) {
        // Each call removes one intent from Robolectric's queue of started activities, so repeated
        // calls walk through the screens in the order they were opened.
        Intent i = shadowOf(a).getNextStartedActivity();
        // Runtime permission requests are started as activities with this action, so they are
        // skipped.
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("no se abrió otra pantalla", i);
        return i;
    }

    /** A bound row of a list, as the RecyclerView would show it at that position. */
    @SuppressWarnings("unchecked")
    protected static View fila(RecyclerView lista, int posicion) {
        RecyclerView.Adapter adaptador = lista.getAdapter();
        // The holder is built and bound by hand, apart from the RecyclerView, so the row shows the
        // adapter's data even if no layout pass has run. Each call creates a new view.
        RecyclerView.ViewHolder vh = adaptador.createViewHolder(lista, adaptador.getItemViewType(posicion));
        adaptador.bindViewHolder(vh, posicion);
        return vh.itemView;
    }

    /** A pull to refresh, as the SwipeRefreshLayout reports it to its listener. */
    protected static void deslizarParaRecargar(SwipeRefreshLayout sr) throws Exception {
        // The listener is private, so it is read through reflection.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        sr.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(sr)).onRefresh();
    }

    protected static String snackbar(Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // Returns null when no snackbar is showing.
        return t == null ? null : t.getText().toString();
    }

    /**
     * Buttons passed to responder.
     */
    protected static final int SI = DialogInterface.BUTTON_POSITIVE;
    protected static final int NO = DialogInterface.BUTTON_NEGATIVE;
}
