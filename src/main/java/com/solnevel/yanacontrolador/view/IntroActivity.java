/*
 * A three-slide introduction: reservations, availability and balance. Skip and done both end in
 * terminar. It records the intro as seen, so a later start goes past it, and replaces this screen
 * with the login.
 */
package com.solnevel.yanacontrolador.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.utiles.SampleSlide;
import com.solnevel.yanacontrolador.utiles.SessionManager;

/**
 * Shown on the first start only: done or skip marks the intro as seen and opens the login.
 */
public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(SampleSlide.newInstance(R.layout.slide_reservas));
        addSlide(SampleSlide.newInstance(R.layout.slide_disponibilidad));
        addSlide(SampleSlide.newInstance(R.layout.slide_saldo));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // The library's handling runs first; then skip ends the intro the same way done does.
        super.onSkipPressed(currentFragment);
        terminar();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        terminar();
    }

    private void terminar() {
        // Storing true here is what ArranqueTest's first-start case reverses by saving false.
        new SessionManager(this).saveFirstStart(true);
        startActivity(new Intent(this, LoginActivity.class));
        // finish takes the intro off the back stack, so back from the login does not return to it.
        finish();
    }
}
