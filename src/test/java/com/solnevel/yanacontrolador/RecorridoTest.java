/*
 * Follows the app from the launcher intent to the reservations list. It opens each screen in turn,
 * from the intent the previous screen started, and prints each screen's name. abrirPantalla builds
 * the activity named in the intent and drains the looper. siguiente takes the intent the previous
 * screen started, so every step depends on the screen before it having called startActivity.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the launcher intent of its manifest, against the server
 * stand-in, and prints each screen it reaches: splash, intro, login, reservations.
 */
public class RecorridoTest extends PruebaApp {

    @SuppressWarnings("unchecked")
    private static Activity abrirPantalla(Intent intent) throws Exception {
        // The intent names its target only as a string, so the class is loaded by name.
        Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(clase, intent).setup().get();
        ejecutarPendientes();
        System.out.println("Pantalla: " + clase.getSimpleName());
        return a;
    }

    @Test
    public void delLanzadorALasReservas() throws Exception {
        // Overrides the true that PruebaApp set; with it false, the splash still leads to the
        // intro screen that the next step opens.
        sesion().saveFirstStart(false);
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = abrirPantalla(lanzador);
        // The splash finishes itself when it hands over, so finishing is the signal that its next
        // screen was started.
        esperar("el fin del splash", splash::isFinishing);

        Activity intro = abrirPantalla(siguiente(splash));
        clic(intro.findViewById(com.github.paolorotolo.appintro.R.id.done));

        Activity login = abrirPantalla(siguiente(intro));
        escribir(login, R.id.et_usuario, USUARIO);
        escribir(login, R.id.et_contrasenia, CONTRASENIA);
        clic(login.findViewById(R.id.btn_ingresar));
        // The login screen finishes only after a successful login, so this waits for the server's
        // answer.
        esperar("el ingreso", login::isFinishing);

        Activity main = abrirPantalla(siguiente(login));
        RecyclerView lista = main.findViewById(R.id.rv_lista_reserva);
        // 5 is the number of reservations in the seed for this user.
        esperar("las reservas", () -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 5);
        System.out.println(texto(main, R.id.tv_nombre_saludo) + " — " + lista.getAdapter().getItemCount()
                + " reservas; próxima: " + texto(main, R.id.tv_proxima_reserva_fecha));
        assertEquals("MainActivity", main.getClass().getSimpleName());
    }
}
