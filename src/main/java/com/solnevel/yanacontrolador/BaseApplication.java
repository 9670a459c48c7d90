/*
 * Initializes Firebase when the process starts and keeps this Application in a static field so
 * other code can reach it.
 */
package com.solnevel.yanacontrolador;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class BaseApplication extends Application {
    static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        baseApplication = this;

    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized BaseApplication getInstance() {
        return baseApplication;
    }

}
