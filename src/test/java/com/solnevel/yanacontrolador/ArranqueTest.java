/*
 * Checks where the splash screen sends the user in three start states: intro not yet seen, no
 * login, and logged in.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solnevel.yanacontrolador.view.IntroActivity;
import com.solnevel.yanacontrolador.view.LoginActivity;
import com.solnevel.yanacontrolador.view.MainActivity;
import com.solnevel.yanacontrolador.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ArranqueTest extends PruebaApp {

    /**
     * Starts the splash, waits until it finishes itself, and returns the class name of the
     * activity it started.
     */
    private String destinoDelArranque() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        esperar("el fin del splash", splash::isFinishing);
        return siguiente(splash).getComponent().getClassName();
    }

    @Test
    public void primerArranqueMuestraLaIntroduccion() {
        // Saving false undoes what IntroActivity.terminar stores, so the splash treats this as a
        // first start.
        sesion().saveFirstStart(false);
        assertEquals(IntroActivity.class.getName(), destinoDelArranque());
    }

    @Test
    public void sinSesionAbreElLogin() {
        // With no login done, the splash opens the login screen.
        assertEquals(LoginActivity.class.getName(), destinoDelArranque());
    }

    @Test
    public void conSesionAbreLasReservas() {
        // After a login the splash skips both the intro and the login.
        iniciarSesion();
        assertEquals(MainActivity.class.getName(), destinoDelArranque());
    }
}
