/*
 * Shows a full-screen splash layout, then on a background thread waits 500 ms and opens the next
 * screen before finishing itself. If SessionManager reports isFirstStart as true, it opens
 * MainActivity when logueado() is true and LoginActivity otherwise. If isFirstStart is false, it
 * opens IntroActivity.
 */
package com.solnevel.yanacontrolador.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.utiles.BaseActivity;
import com.solnevel.yanacontrolador.utiles.SessionManager;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ingresar();
    }

    public void ingresar() {
        // The pause runs on its own thread so the UI thread can draw the splash screen meanwhile.
        Thread background = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                } finally {
                    if (new SessionManager(getApplicationContext()).isFirstStart()) {
                        if (logueado()) {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        }
                    } else {
                        startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                    }
                    // Finishing removes the splash from the back stack, so pressing Back from the
                    // next screen does not return to it.
                    finish();
                }
            }
        };
        background.start();
    }
}
