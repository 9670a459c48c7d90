/*
 * Runs the sign-in and account flows through Robolectric activities against the ServidorReservas
 * held in the inherited servidor field. These flows are the intro and splash routing, login and
 * its refusals, password recovery and change, the profile, logout, an expired session, the
 * Firebase token refresh and answers that carry no JSON. Each test reads the outcome from the
 * started intent (siguiente), from the message it answers with responder or from a toast, and from
 * the stored session (sesion()). Several tests change the server's records directly, for example
 * an administrator's auth, to force a path.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.solnevel.yanacontrolador.model.Session;
import com.solnevel.yanacontrolador.utiles.Comunicacion;
import com.solnevel.yanacontrolador.utiles.MyFirebaseInstanceIDService;
import com.solnevel.yanacontrolador.view.CambiarContraseniaActivity;
import com.solnevel.yanacontrolador.view.IntroActivity;
import com.solnevel.yanacontrolador.view.LoginActivity;
import com.solnevel.yanacontrolador.view.MainActivity;
import com.solnevel.yanacontrolador.view.PerfilActivity;
import com.solnevel.yanacontrolador.view.RecuperarContraseniaActivity;
import com.solnevel.yanacontrolador.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorReservas;

public class SesionTest extends PruebaApp {

    @Test
    public void laIntroduccionTerminaEnElLoginYNoVuelveAMostrarse() {
        // With the first-start flag set to false, the splash built below goes to LoginActivity
        // rather than to the intro.
        sesion().saveFirstStart(false);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ejecutarPendientes();
        assertEquals(3, intro.getSlides().size());
        // The done button's id comes from the appintro library's R, not from the app's.
        clic(intro.findViewById(com.github.paolorotolo.appintro.R.id.done));
        assertEquals(LoginActivity.class.getName(), siguiente(intro).getComponent().getClassName());
        assertTrue(intro.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash closes itself, so the test waits on isFinishing before it reads the intent
        // that the splash started.
        esperar("el fin del splash", splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), siguiente(splash).getComponent().getClassName());
    }

    @Test
    public void elLoginGuardaLaSesionYAbreLasReservasConLasDelServidor() {
        LoginActivity login = ingresar(USUARIO, CONTRASENIA);
        esperar("MainActivity", login::isFinishing);
        Intent principal = siguiente(login);
        assertEquals(MainActivity.class.getName(), principal.getComponent().getClassName());
        Session s = sesion().getSession();
        assertEquals(1, s.getUsuario().getIdAdministrador());
        // ServidorReservas creates a new random auth at each autenticar call, so the expected
        // value is read from the server after the login.
        assertEquals(servidor.administrador(USUARIO).auth, s.getAuth());
        assertNotNull(s.getImei());
        assertEquals(s.getImei(), sesion().getImei());

        MainActivity main = abrir(MainActivity.class, principal);
        RecyclerView lista = main.findViewById(R.id.rv_lista_reserva);
        esperar("las reservas", () -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 5);
    }

    @Test
    public void unaContraseniaErradaMuestraElMensajeDelServidorYNoGuardaNada() {
        // ServidorReservas answers a wrong password with en -1 and a message, which the app shows.
        // Nothing is stored, and the login screen stays open.
        LoginActivity login = ingresar(USUARIO, "otra");
        responder("Usuario o contraseña incorrectos", SI);
        assertNull(sesion().getSession());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unaVersionMenorALaMinimaDelServidorLlevaAActualizar() throws Exception {
        // The server is replaced by one that requires app version 2.0. It listens on port 0, so
        // the system picks a free port, and the app's base URL is pointed at it.
        servidor.detener();
        servidor = ServidorReservas.iniciar(0, "2.0");
        Comunicacion.URL = servidor.getUrl();
        LoginActivity login = ingresar(USUARIO, CONTRASENIA);
        // ServidorReservas answers HTTP 320 to any request whose vs is below the minimum, before
        // it looks at the route. The test expects the app's version to be below 2.0.
        responder("Hay una nueva versión de la aplicación, actualícela para continuar", SI);
        assertEquals("market://details?id=com.solnevel.yanacontrolador", siguiente(login).getDataString());
        assertNull(sesion().getSession());
    }

    @Test
    public void unCampoVacioSeRechazaSinConsultar() {
        // An empty field is marked on its EditText and no dialog appears, so no request was
        // started.
        LoginActivity login = ingresar(USUARIO, "");
        ejecutarPendientes();
        assertNotNull(((EditText) login.findViewById(R.id.et_contrasenia)).getError());
        assertNull(ShadowDialog.getLatestDialog());
        login = ingresar("", CONTRASENIA);
        assertNotNull(((EditText) login.findViewById(R.id.et_usuario)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recuperarContraseniaDesdeElLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clic(login.findViewById(R.id.tv_olvido_contrasenia));
        Intent i = siguiente(login);
        assertEquals(RecuperarContraseniaActivity.class.getName(), i.getComponent().getClassName());

        RecuperarContraseniaActivity r = abrir(RecuperarContraseniaActivity.class, i);
        clic(r.findViewById(R.id.btn_enviar));
        assertEquals(r.getString(R.string.mgs_ingrese_correo), ((EditText) r.findViewById(R.id.et_correo)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // ServidorReservas looks the address up among the usernames, so an unknown address gets a
        // refusal, shown as a toast, and the screen stays open.
        escribir(r, R.id.et_correo, "nadie@correo.ec");
        clic(r.findViewById(R.id.btn_enviar));
        esperar("el error", () -> "El correo no está registrado".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());

        // USUARIO is a registered username, so the request succeeds, the screen closes and the
        // toast repeats the address.
        escribir(r, R.id.et_correo, USUARIO);
        clic(r.findViewById(R.id.btn_enviar));
        esperar("el cierre", r::isFinishing);
        assertEquals("Se enviaron las instrucciones a " + USUARIO, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elPerfilMuestraAlUsuarioYLlevaACambiarLaContrasenia() {
        iniciarSesion();
        PerfilActivity p = abrir(PerfilActivity.class, null);
        assertEquals("Carla Sofía Méndez Ríos", texto(p, R.id.tv_nombre));
        assertEquals(USUARIO, texto(p, R.id.tv_correo));
        assertEquals("1104567890", texto(p, R.id.tv_celular));
        clic(p.findViewById(R.id.btn_cambiar_contrasenia));
        assertEquals(CambiarContraseniaActivity.class.getName(), siguiente(p).getComponent().getClassName());
    }

    @Test
    public void cambiarContraseniaValidaCadaCampoYLaNuevaEsLaUnicaQueEntra() {
        iniciarSesion();
        CambiarContraseniaActivity c = abrir(CambiarContraseniaActivity.class, null);
        // Each case expects the toast of the first check that fails: old password, then new
        // password, then confirmation, then a mismatch between the new password and its
        // confirmation.
        String[][] casos = {
                {"", "", "", c.getString(R.string.msg_ingrese_contrasenia_anterior)},
                {CONTRASENIA, "", "", c.getString(R.string.msg_ingrese_contrasenia_nueva)},
                {CONTRASENIA, "nueva456", "", c.getString(R.string.str_verificar_contraseña)},
                {CONTRASENIA, "nueva456", "nueva789", c.getString(R.string.msg_contrasenia_no_coincide)}};
        for (String[] caso : casos) {
            escribir(c, R.id.et_contrasenia_anterior, caso[0]);
            escribir(c, R.id.et_contrasenia_nueva, caso[1]);
            escribir(c, R.id.et_contrasenia_nueva_confirmacion, caso[2]);
            clic(c.findViewById(R.id.btn_ingresar));
            assertEquals(caso[3], ShadowToast.getTextOfLatestToast());
        }
        // The fields keep the last case's values, so only the confirmation needs to change to
        // match nueva456.
        escribir(c, R.id.et_contrasenia_nueva_confirmacion, "nueva456");
        clic(c.findViewById(R.id.btn_ingresar));
        responder("Contraseña actualizada", SI);
        assertTrue(c.isFinishing());

        // With the local session closed, the old password must be refused at a new login and the
        // new password accepted.
        sesion().close();
        ingresar(USUARIO, CONTRASENIA);
        responder("Usuario o contraseña incorrectos", SI);
        iniciarSesion("nueva456");
    }

    @Test
    public void cerrarSesionTerminaElAuthEnElServidorYAbreElLogin() {
        iniciarSesion();
        MainActivity main = abrir(MainActivity.class, null);
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.navview);
        String auth = servidor.administrador(USUARIO).auth;
        // Changing the auth on the server makes the one the app holds stale, so ServidorReservas
        // answers the logout with HTTP 403.
        servidor.administrador(USUARIO).auth = "otra";
        nav.getMenu().performIdentifierAction(R.id.menu_cerrar_sesion, 0);
        responder(main.getString(R.string.msg_pregunta_cerrar_sesion), SI);
        alerta();
        // After that failed call, no progress dialog may still be showing.
        assertFalse("sigue el diálogo de espera", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        // With the auth restored, the logout succeeds. The server clears the auth, the local
        // session is dropped and the login opens.
        servidor.administrador(USUARIO).auth = auth;
        nav.getMenu().performIdentifierAction(R.id.menu_cerrar_sesion, 0);
        responder(main.getString(R.string.msg_pregunta_cerrar_sesion), SI);
        esperar("el login", main::isFinishing);
        assertNull(servidor.administrador(USUARIO).auth);
        assertNull(sesion().getSession());
        assertEquals(LoginActivity.class.getName(), siguiente(main).getComponent().getClassName());
    }

    @Test
    public void unaSesionCaducadaLlevaAlLoginTrasElMensaje() {
        iniciarSesion();
        servidor.administrador(USUARIO).auth = "otra";
        PerfilActivity p = abrir(PerfilActivity.class, null);
        MainActivity main = abrir(MainActivity.class, null);
        responder("Su sesión ha caducado, ingrese nuevamente", SI);
        assertNull(sesion().getSession());
        assertTrue(main.isFinishing());
        Intent login = siguiente(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int sinPantallasDetras = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each of them is set, while other flags may be set as
        // well.
        assertEquals(sinPantallasDetras, login.getFlags() & sinPantallasDetras);

        while (shadowOf(p).getNextStartedActivity() != null) ;
        // Code 500 only shows its message; the profile stays open and starts no activity.
        p.manejarErrorCodigo(500, "Error interno");
        responder("Error interno", SI);
        assertFalse(p.isFinishing());
        assertNull(shadowOf(p).getNextStartedActivity());

        // Code 320 sends the user to the store page and closes the screen.
        p.manejarErrorCodigo(320, "Actualice la aplicación");
        responder("Actualice la aplicación", SI);
        assertEquals("market://details?id=com.solnevel.yanacontrolador", siguiente(p).getDataString());
        assertTrue(p.isFinishing());
    }

    @Test
    public void elTokenRenovadoSeGuardaYElLoginLoEnvia() {
        Intent evento = new Intent(FirebaseInstanceIdService.INSTANCE_ID_EVENT);
        // Starting the service with INSTANCE_ID_EVENT makes the stub base class call
        // onTokenRefresh. The app must then store the token that FirebaseInstanceId gives.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, evento).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, sesion().getToken());
        iniciarSesion();
        // ServidorReservas records the token field of the login request on the administrator.
        assertEquals(token, servidor.tokenDe(USUARIO));

        // Firebase gives a new token: the server gets it.
        FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildService(MyFirebaseInstanceIDService.class, evento).create().startCommand(0, 2);
        String nuevo = FirebaseInstanceId.getInstance().getToken();
        // With a session already open, the new token must reach the server without another login.
        esperar("el token nuevo en el servidor", () -> nuevo.equals(servidor.tokenDe(USUARIO)));
        assertEquals(nuevo, sesion().getToken());
    }

    @Test
    public void unErrorQueNoTraeJsonSeAvisa() throws Exception {
        // From here every answer is 502 with an HTML body, which holds no JSON.
        responderSiempre(502, "<html><body>Bad Gateway</body></html>");
        ingresar(USUARIO, CONTRASENIA);
        responder("No se pudo conectar, reintente", SI);
        // A 403 with an empty body gets the same connection message, not the expired-session
        // message.
        responderSiempre(403, "");
        LoginActivity login = ingresar(USUARIO, CONTRASENIA);
        responder("No se pudo conectar, reintente", SI);
        assertNull(sesion().getSession());
        assertTrue(login.isFinishing());
    }
}
