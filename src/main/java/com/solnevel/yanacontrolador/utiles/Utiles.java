/*
 * Holds the server's reservation state ids and two date patterns as constants, plus small helpers:
 * Spanish month names, two-decimal formatting with a dot, the current year and month from the
 * device calendar, and the device's maker, model, OS release and the app's version name. No helper
 * keeps state between calls.
 */
package com.solnevel.yanacontrolador.utiles;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Calendar;
import java.util.Locale;

/**
 * Constants and helpers shared by the screens and fragments. The ESTADO_* values are the server's
 * reservation state ids.
 */
public class Utiles {
    public static final String ESTADO_ASIGNADO = "1";
    public static final String ESTADO_CONFIRMA_ASIGNACION = "2";
    public static final String ESTADO_CANCELA_ASIGNACION = "3";
    public static final String ESTADO_INICIA_LABORES = "4";
    public static final String ESTADO_CALIFICA = "5";
    public static final String ESTADO_CANCELADO_CLIENTE = "6";
    public static final String ESTADO_CONFIRMA_CANCELADO = "7";

    public static final String FORMATO_DATE = "dd-MM-yyyy";
    public static final String FORMATO_DATE_DB = "yyyy-MM-dd";

    private static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
            "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * Spanish name of month 1..12.
     */
    public static String getMesString(int mes) {
        // Only 1 to 12 is valid: 3 gives "Marzo", while 0 or 13 throws
        // ArrayIndexOutOfBoundsException.
        return MESES[mes - 1];
    }

    /**
     * Two decimals with a dot, whatever the device language: 14.755 gives "14.76".
     */
    public static String formatearDecimales(double valor) {
        return String.format(Locale.US, "%.2f", valor);
    }

    public String dosDecimales(double valor) {
        return formatearDecimales(valor);
    }

    public int getAnio() {
        // A new Calendar is read at each call, in the device's default time zone.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 0-based, as Calendar gives it: January is 0.
     */
    public int getMes() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static String obtenerMarca() {
        return Build.MANUFACTURER;
    }

    public static String obtenerModelo() {
        return Build.MODEL;
    }

    public static String obtenerVersionSo() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionAppInternal(Context context) {
        try {
            // Flags 0 ask for no extra package details, because only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get an empty string instead of the checked exception when the package cannot
            // be found.
            return "";
        }
    }
}
