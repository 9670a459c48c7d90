/*
 * Persists login state in Android SharedPreferences. A Session object serialized to JSON, a
 * first-start flag and an IMEI string all live in the "Session" file, while the token lives in a
 * separate file named after its own key. Each setter writes through an editor with apply(), which
 * queues the disk write but updates the in-memory preferences at once, so a getter called right
 * after returns the new value. close() removes only the serialized session and leaves the flag,
 * the IMEI and the token in place.
 */
package com.solnevel.yanacontrolador.utiles;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solnevel.yanacontrolador.model.Session;

public class SessionManager {

    /**
     * Key under which the Session JSON is stored inside the "Session" file; it is not a file name.
     */
    private  final String preferenceName="user";
    private  final String isFirstStart="isFirstStart";
    /**
     * Serves as both the file name and the key for the token, so the token sits apart from the
     * "Session" file and survives close().
     */
    private  final String preferenceToken="token";
    private  final String preferenceImei="imei";
    public static int SESION_PRODUCCION=1;
    public static int SESION_DESARROLLO=2;
    private Context context;
    public final static String preference = "Session";

    public SessionManager(Context context) {
        this.context = context;
    }

    public  void saveSession(Session session) {
        SharedPreferences preferences = context.getSharedPreferences(preference,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        String jsonInString = gson.toJson(session);
        editor.putString(preferenceName, jsonInString);
        editor.apply();
    }

    public  void saveFirstStart(boolean val) {
        SharedPreferences.Editor  editor=getPreferencesSession().edit();
        editor.putBoolean(isFirstStart,val);
        editor.apply();
    }

    public  Session getSession() {
        SharedPreferences preferences = context.getSharedPreferences(preference,
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With no saved session, the empty default string reaches Gson, which returns null for
        // empty input. Callers must therefore expect null after close() or before the first
        // saveSession().
        String json = preferences.getString(preferenceName, "");
        return gson.fromJson(json, Session.class);
    }

    public SharedPreferences getPreferencesSession() {
        return context.getSharedPreferences(preference,
                Context.MODE_PRIVATE);
    }
    public boolean isFirstStart() {
        // Defaults to false when the flag was never saved.
        return getPreferencesSession().getBoolean(isFirstStart,false);
    }



    public  void setToken(String token) {
        SharedPreferences.Editor  editor=context.getSharedPreferences(preferenceToken,
                Context.MODE_PRIVATE).edit();
        editor.putString(preferenceToken,token);
        editor.apply();
    }
    public String getToken() {
        SharedPreferences  preferences = context.getSharedPreferences(preferenceToken,
                Context.MODE_PRIVATE);
        return preferences.getString(preferenceToken,"");
    }

    public  void setImei(String imei) {
        SharedPreferences.Editor  editor=context.getSharedPreferences(preference,
                Context.MODE_PRIVATE).edit();
        editor.putString(preferenceImei,imei);
        editor.apply();
    }
    public String getImei() {
        SharedPreferences  preferences = context.getSharedPreferences(preference,
                Context.MODE_PRIVATE);
        return preferences.getString(preferenceImei,"");
    }

    public  void close() {
        SharedPreferences.Editor  editor=context.getSharedPreferences(preference,
                Context.MODE_PRIVATE).edit();
        editor.remove(preferenceName);
        editor.apply();
    }
}
