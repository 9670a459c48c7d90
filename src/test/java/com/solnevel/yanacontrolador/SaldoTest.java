/*
 * Checks the balance screen opened by SaldoPagerActity on both of its ViewPager pages. Page 0
 * lists the balance rows with their notes, colours and total. Page 1 lists one month's
 * transactions and has buttons to move between months. Each test picks its page with pagina and
 * reads views by id. Expected amounts follow from the seed described on the class, and month
 * labels are built with mesMostrado so that the checks hold in any month.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnevel.yanacontrolador.fragments.SaldoKtaxiPager;
import com.solnevel.yanacontrolador.fragments.SaldoYana;
import com.solnevel.yanacontrolador.model.SaldoKtaxi;
import com.solnevel.yanacontrolador.utiles.Utiles;
import com.solnevel.yanacontrolador.view.SaldoPagerActity;

import org.junit.Before;
import org.junit.Test;

import java.time.YearMonth;

/**
 * Seed, this month: card 25.50 (IT 1, IE 2), cash 18.00 (IT 2, IE 2), card 12.00 pending (IT 1, IE 1);
 * last month: card 30.00 and cash 22.00, both confirmed.
 */
public class SaldoTest extends PruebaApp {
    /**
     * The activity under test, opened anew before each test by abrirSaldo after iniciarSesion.
     */
    private SaldoPagerActity saldo;

    @Before
    public void abrirSaldo() {
        iniciarSesion();
        saldo = abrir(SaldoPagerActity.class, null);
    }

    /**
     * Shows page posicion and returns the view of the fragment that is recognised by its content,
     * not by its place in the fragment manager's list.
     */
    private View pagina(int posicion) {
        ((ViewPager) saldo.findViewById(R.id.vp_saldo)).setCurrentItem(posicion);
        ejecutarPendientes();
        for (Fragment f : saldo.getSupportFragmentManager().getFragments()) {
            // Page 0 matches the first fragment whose view holds lista_item_saldo. Any other
            // position matches the first fragment with a view that lacks it. Fragments without a
            // view are skipped.
            if (f.getView() != null && (posicion == 0) == (f.getView().findViewById(R.id.lista_item_saldo) != null)) {
                return f.getView();
            }
        }
        // Reached when no fragment with a view matches, so the test fails and names the page.
        throw new AssertionError("sin la página " + posicion);
    }

    /**
     * Throws ClassCastException when the view with that id is not a TextView, and
     * NullPointerException when v has no view with that id.
     */
    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Works only on a plain colour background. Any other Drawable fails the cast, and a missing
     * background gives NullPointerException.
     */
    private static int fondo(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /**
     * In the current year the label is the upper-cased month name alone; in any other year it is
     * the year, a space and the name. For example, the month before January carries the year.
     */
    private static String mesMostrado(YearMonth mes) {
        String nombre = Utiles.getMesString(mes.getMonthValue()).toUpperCase();
        return mes.getYear() == YearMonth.now().getYear() ? nombre : mes.getYear() + " " + nombre;
    }

    @Test
    public void elSaldoListaLasFilasConSuNotaYElTotal() {
        View p = pagina(0);
        RecyclerView filas = p.findViewById(R.id.lista_item_saldo);
        // 15.50 is the sum of the two rows: 55.50 - 40.00.
        esperar("el total", () -> texto(p, R.id.tv_total_cuenta).equals("Total: 15.50 Usd"));
        assertEquals(2, filas.getAdapter().getItemCount());
        View tarjeta = fila(filas, 0);
        assertEquals("Cobros con tarjeta", texto(tarjeta, R.id.tv_razon));
        // 55.50 is the two confirmed card payments, 25.50 + 30.00; the pending 12.00 is left out.
        assertEquals("55.50 Usd", texto(tarjeta, R.id.tv_mnto));
        assertEquals(saldo.getString(R.string.str_cobrar_empresa), texto(tarjeta, R.id.tv_adicional));
        assertEquals(saldo.getResources().getColor(R.color.verde_bajo), ((TextView) tarjeta.findViewById(R.id.tv_adicional)).getCurrentTextColor());
        View efectivo = fila(filas, 1);
        // -40.00 is the confirmed cash of both months, 18.00 + 22.00, shown negative.
        assertEquals("-40.00 Usd", texto(efectivo, R.id.tv_mnto));
        assertEquals(saldo.getString(R.string.str_entregar_empresa), texto(efectivo, R.id.tv_adicional));
        assertEquals(saldo.getResources().getColor(R.color.rojo_bajo), ((TextView) efectivo.findViewById(R.id.tv_adicional)).getCurrentTextColor());

        // An answer with en -1 offers to retry, and retrying asks the server again.
        SaldoYana pagina = ((SaldoKtaxiPager) ((ViewPager) saldo.findViewById(R.id.vp_saldo)).getAdapter()).getFragmentSaldoYana();
        // The refusal is parsed from JSON and handed straight to the page's callback, so no
        // request produces it.
        pagina.repsuestaListaSaldoKtaxi(new Gson().fromJson("{\"en\":-1,\"m\":\"Saldo no disponible\"}", SaldoKtaxi.ItemSaldoKtaxi.class));
        responder("Saldo no disponible", SI);
        esperar("las filas otra vez", () -> filas.getAdapter().getItemCount() == 2);
    }

    @Test
    public void lasTransaccionesDelMesSusTotalesYLosMesesVecinos() {
        View p = pagina(1);
        RecyclerView filas = p.findViewById(R.id.reciclador);
        YearMonth mes = YearMonth.now();
        assertEquals(mesMostrado(mes), texto(p, R.id.tv_mes_anio));
        // The adapter can still be null before the first answer, so the wait checks that before it
        // counts this month's three rows.
        esperar("las transacciones", () -> filas.getAdapter() != null && filas.getAdapter().getItemCount() == 3);
        // Only the confirmed card payment counts here; adding the pending 12.00 would give 37.50.
        // The two spaces after the colon are part of the expected text.
        assertEquals("Ganancias:  25.50", texto(p, R.id.tv_total_ingresos));
        assertEquals("En billetera: 18.00", texto(p, R.id.tv_total_egresos));
        View primera = fila(filas, 0);
        // The first row's tv_categoria holds a date: the 1st of the month in ISO form.
        assertEquals(mes.atDay(1).toString(), texto(primera, R.id.tv_categoria));
        assertEquals("10:15:00", texto(primera, R.id.tv_hora));
        assertEquals(saldo.getResources().getColor(R.color.amarillo), fondo(primera.findViewById(R.id.v_principal)));
        assertEquals(saldo.getResources().getColor(R.color.verde), fondo(primera.findViewById(R.id.tv_estado)));
        assertEquals(saldo.getResources().getColor(R.color.verde_bajo), fondo(fila(filas, 1).findViewById(R.id.v_principal)));
        assertEquals(saldo.getResources().getColor(R.color.blanco), fondo(fila(filas, 2).findViewById(R.id.tv_estado)));

        clic(p.findViewById(R.id.btn_anterior));
        assertEquals(mesMostrado(mes.minusMonths(1)), texto(p, R.id.tv_mes_anio));
        // Last month holds only the 30.00 card payment and the 22.00 cash payment, so there are
        // two rows.
        esperar("el mes anterior", () -> texto(p, R.id.tv_total_ingresos).equals("Ganancias:  30.00"));
        assertEquals(2, filas.getAdapter().getItemCount());
        assertEquals("En billetera: 22.00", texto(p, R.id.tv_total_egresos));

        clic(p.findViewById(R.id.btn_siguiente));
        esperar("el mes actual", () -> filas.getAdapter().getItemCount() == 3);
        // The month after this one has no seeded transactions, so the page shows tv_sin_datos over
        // an empty list.
        clic(p.findViewById(R.id.btn_siguiente));
        assertEquals(mesMostrado(mes.plusMonths(1)), texto(p, R.id.tv_mes_anio));
        esperar("el mes sin datos", () -> p.findViewById(R.id.tv_sin_datos).getVisibility() == View.VISIBLE);
        assertEquals(0, filas.getAdapter().getItemCount());
    }

    @Test
    public void elCambioDeAnioRotaDiciembreYEnero() {
        View p = pagina(1);
        YearMonth mes = YearMonth.now();
        // Twelve steps forward land on the same month one year later, so the label carries the
        // next year.
        for (int i = 0; i < 12; i++) {
            clic(p.findViewById(R.id.btn_siguiente));
        }
        assertEquals(mes.getYear() + 1 + " " + Utiles.getMesString(mes.getMonthValue()).toUpperCase(), texto(p, R.id.tv_mes_anio));
        // Twenty-four steps back land on the same month one year before the current one, crossing
        // two year changes.
        for (int i = 0; i < 24; i++) {
            clic(p.findViewById(R.id.btn_anterior));
        }
        assertEquals(mes.getYear() - 1 + " " + Utiles.getMesString(mes.getMonthValue()).toUpperCase(), texto(p, R.id.tv_mes_anio));
    }
}
