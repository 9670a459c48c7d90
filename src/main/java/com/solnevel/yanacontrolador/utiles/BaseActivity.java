/*
 * Parent activity for the app's screens that bundles UI and device helpers, such as one progress
 * dialog shared through pDialog, non-cancelable alerts, date and MD5 helpers, device data and
 * toolbar setup. Each session call builds a fresh SessionManager on the application context.
 * cerrarSesion asks the server to end the session through SessionRequest and clears the local
 * session only when the server call succeeds. Coded server errors go to manejarErrorCodigo. It
 * turns 500 into a plain alert, 403 into a local logout once the alert is accepted, and 320 into
 * opening the store page.
 */
package com.solnevel.yanacontrolador.utiles;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.Session;
import com.solnevel.yanacontrolador.requestdata.request.SessionRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;
import com.solnevel.yanacontrolador.view.LoginActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends AppCompatActivity {
    private Dialog dialog;
    //Cargando
    private ProgressDialog pDialog;
    private AlertDialog.Builder builder;

    @Override
    public void onPause() {
        super.onPause();
    }

    private void accion(String s) {
    }

    /**
     * True when a stored session exists; nothing is cached, so each call reads it again.
     */
    public boolean logueado() {
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        return sessionManager.getSession() != null;
    }

    /**
     * A new SimpleDateFormat per call, using the device's default locale, means no formatter
     * instance is shared between calls or threads.
     */
    public String dateToString(Date date, String formato) {
        SimpleDateFormat sdf = new SimpleDateFormat(formato);
        return sdf.format(date);
    }

    /**
     * When time doesn't match formato, the ParseException is only printed and null is returned, so
     * callers must check for null.
     */
    public Date stringToDate(String time, String formato) {
        SimpleDateFormat sdf = new SimpleDateFormat(formato);
        try {
            return sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters, or null if the runtime has no MD5 digest.
     */
    public String MD5(String md5) {
        try {
            MessageDigest md = MessageDigest
                    .getInstance("MD5");
            byte[] array = md.digest(md5.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing with 0x100 always gives three hex digits, so substring(1, 3) keeps the
                // leading zero: byte 0x0A becomes "10a", then "0a".
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        //should check null because in airplane mode it will be null
        return (netInfo != null && netInfo.isAvailable() && netInfo.isConnected());
    }

    /**
     * Uses edt's window token, so edt must be attached to a window for the keyboard to close.
     */
    public void cerrarTeclado(EditText edt) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    /**
     * Shows a new non-cancelable dialog in place of any current one, and shows nothing while the
     * activity is finishing.
     */
    protected void mostrarProgressDiealog(String mensaje) {
        // The old dialog is dismissed before pDialog is reassigned; otherwise it would stay on
        // screen with no reference left to close it.
        if (pDialog != null)
            if (pDialog.isShowing() && !this.isFinishing())
                pDialog.dismiss();
        if (!this.isFinishing()) {
            pDialog = new ProgressDialog(BaseActivity.this);
            pDialog.setMessage(mensaje);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    /**
     * A null listener is replaced by an empty one, so both yes and no buttons always appear and
     * simply close the alert. The back key can't close it.
     */
    protected void mostrarAlerta(String mensaje, DialogInterface.OnClickListener listenerAccept, DialogInterface.OnClickListener listenerCancel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.str_alerta))
                .setMessage(mensaje)
                .setCancelable(false);
        if (listenerAccept != null)
            dialog.setPositiveButton(getString(R.string.str_si), listenerAccept);
        else dialog.setPositiveButton(getString(R.string.str_si), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        if (listenerCancel != null)
            dialog.setNegativeButton(getString(R.string.str_no), listenerCancel);
        else dialog.setNegativeButton(getString(R.string.str_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }

    /**
     * A single accept button; with a null listener the button only closes the alert.
     */
    protected void mostrarAlerta(String mensaje, final DialogInterface.OnClickListener listenerAceptar) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.str_alerta))
                .setMessage(mensaje)
                .setCancelable(false);
        if (listenerAceptar != null)
            dialog.setPositiveButton(getString(R.string.str_aceptar), listenerAceptar);
        else dialog.setPositiveButton(getString(R.string.str_aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.show();
    }

    /**
     * Same as the one-argument version, except booleano decides whether the user can cancel the
     * dialog with the back key.
     */
    protected void mostrarProgressDiealog(String mensaje, boolean booleano) {
        if (pDialog != null)
            if (pDialog.isShowing() && !this.isFinishing())
                pDialog.dismiss();
        if (!this.isFinishing()) {
            pDialog = new ProgressDialog(BaseActivity.this);
            pDialog.setMessage(mensaje);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(booleano);
            pDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever shown, when it is already hidden, or when the activity
     * is finishing.
     */
    protected void ocultarProgressDialog() {
        if (pDialog != null && !this.isFinishing())
            if (pDialog.isShowing())
                pDialog.dismiss();
    }

    /**
     * setPackage limits the intent to the Google Maps app, so startActivity throws
     * ActivityNotFoundException when that app is missing.
     */
    public void abrirGoogleMaps(Context contexto, String latitud, String longitud) {
        String URL = "https://www.google.com/maps/search/?api=1&query=" + latitud + "," + longitud;
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    /**
     * Leaves the choice of app open and doesn't start the intent itself; latitude "-12.0" and
     * longitude "-77.0" give "geo:-12.0,-77.0".
     */
    public static Intent viewOnMap(String latitud, String longitud) {
        String uri = String.format("geo:%s,%s", latitud, longitud);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * The color resource comes first and the drawable resource second; the drawable is wrapped so
     * tinting works on older API levels.
     */
    public Drawable tint(int color, int id) {
        Drawable iconoTint = DrawableCompat.wrap(ContextCompat.getDrawable(this, id));
        DrawableCompat.setTint(iconoTint, ContextCompat.getColor(this, color));
        return iconoTint;
    }

    /**
     * Reads versionName from this app's package info and returns an empty string if the lookup
     * fails.
     */
    public String getVersionAppInternal() {
        String versionname = "";
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            versionname = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    public String obtenerMarca() {
        return Build.MANUFACTURER;
    }

    public String obtenerModelo() {
        return Build.MODEL;
    }

    public String obtenerVersionSo() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the consumer friendly device name
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive and avoids repeating the maker: manufacturer "abc" with
        // model "abc 12" gives "Abc 12", while model "X1" gives "Abc X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace. capitalizeNext stays
     * true past non-letters, so "x-ray 2go" becomes "X-ray 2Go". Null or empty input is returned
     * unchanged.
     */
    private String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Asks for READ_PHONE_STATE with request code 1 only when it isn't granted. When Android says
     * a rationale is due, it does nothing, and the answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    public void consultarPermisoImei() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Only request when no rationale has to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        1);
            }
        }
    }

    /**
     * Returns null without READ_PHONE_STATE. From API 26 on it reads getImei; older versions read
     * getDeviceId.
     */
    public String obtenerIMEI() {

        TelephonyManager telephonyManager;
        String IMEI = "";
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getImei();
        } else {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getDeviceId();
        }
        return IMEI;
    }

    /**
     * Without the permission, with a null or blank getDeviceId, or on any exception it returns
     * Build.SERIAL, so the value comes from one of those two sources.
     */
    public String obtenerImei(Context contexto) {
        String IMEI = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) contexto.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(contexto, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                IMEI = Build.SERIAL;
            } else {
                IMEI = telephonyManager.getDeviceId();
                if (IMEI == null || IMEI.trim().equals("")) {
                    IMEI = Build.SERIAL;
                }
            }
        } catch (Exception e) {
            IMEI = Build.SERIAL;
        }
        return IMEI;
    }

    /**
     * setSupportActionBar must come first, because getSupportActionBar is null until a toolbar is
     * installed; the up arrow is also turned on.
     */
    public void toolbar(Toolbar toolbar, String titulo) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titulo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void toolbar(Toolbar toolbar, String titulo, int icono) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titulo);
        getSupportActionBar().setHomeAsUpIndicator(icono);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Needs a stored session, because sessionManager() returns null without one and the chained
     * getters would throw. It sends the app and platform ids, admin id, auth, stored IMEI, device
     * data and app version, and shows a progress dialog until an answer arrives.
     */
    public void cerrarSesion() {
        SessionRequest request = new SessionRequest();
        mostrarProgressDiealog("Cerrando sesión");
        request.cerrarSesion(Constantes.ID_APLICATIVO, sessionManager().getUsuario().getIdAdministrador(),
                sessionManager().getAuth(), Constantes.ID_PLATAFORMA, sessionManager().getImei(), obtenerMarca(), obtenerModelo(),
                obtenerVersionSo(), getVersionAppInternal(), new SessionRequest.CerrarSessionListener() {
                    @Override
                    public void onResponseSucces(ResponseApi res) throws Exception {
                        ocultarProgressDialog();
                        // The local session is cleared before the login opens, and finish closes
                        // only this screen; unlike cerrarSesionCaducada, screens further back stay
                        // in the task.
                        new SessionManager(getApplicationContext()).close();
                        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ocultarProgressDialog();
                        // Uncoded failures only show the text, and the session stays open.
                        mostrarAlerta(error, null);
                    }

                    @Override
                    public void onError(int codigo, String mensaje) {
                        ocultarProgressDialog();
                        // Coded failures go to manejarErrorCodigo, so a 403 here still ends the
                        // session locally.
                        manejarErrorCodigo(codigo, mensaje);
                    }

                });
    }

    /**
     * Ends the session locally without contacting the server; used for code 403 below. The login
     * replaces every open screen, so none of them runs without a session.
     */
    public void cerrarSesionCaducada() {
        new SessionManager(getApplicationContext()).close();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Returns the stored Session itself, or null if there is none, read again through a new
     * SessionManager on each call.
     */
    public Session sessionManager() {
        return new SessionManager(getApplicationContext()).getSession();
    }

    /**
     * Codes other than 500, 403 and 320 match no case, so nothing is shown and the message is
     * dropped.
     */
    public void manejarErrorCodigo(int codigo, String mensaje) {
        switch (codigo) {
            case 500:
                mostrarAlerta(mensaje, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                break;
            case 403:

                // The alert can't be cancelled, so accepting it is the only way out, and that ends
                // the session.
                mostrarAlerta(mensaje, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cerrarSesionCaducada();
                    }
                });
                break;
            case 320:
                mostrarAlerta(mensaje, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        // Tries the market: scheme first and falls back to the web store URL when
                        // no app handles it, then closes this screen.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        finish();
                    }
                });
                break;
        }
    }
}
