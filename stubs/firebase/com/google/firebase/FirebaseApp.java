/*
 * Stand-in for the Firebase client (not the real library, which is served at no version that holds
 * every class the app uses): only the members the app calls. It keeps the application context so
 * FirebaseInstanceId can store its token.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instancia;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instancia == null) {
            instancia = new FirebaseApp(context);
        }
        return instancia;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instancia == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instancia;
    }

    public Context getApplicationContext() {
        return context;
    }
}
