/*
 * Robolectric tests of the contact flow and the about screen. The first test goes from the list of
 * reasons to a sent message and checks what the test server received. The second checks the
 * version text, the rate link with and without a store app, and closing.
 */
package com.solnevel.yanacontrolador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevel.yanacontrolador.view.AcercaDeActivity;
import com.solnevel.yanacontrolador.view.ContactanosActivity;
import com.solnevel.yanacontrolador.view.EnviarContactoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContactanosTest extends PruebaApp {

    @Test
    public void seEligeUnMotivoYSeEnviaElMensaje() {
        iniciarSesion();
        ContactanosActivity c = abrir(ContactanosActivity.class, null);
        RecyclerView motivos = c.findViewById(R.id.rv_contactanos);
        // The server offers three reasons; row 1 is expected to be "Pagos y saldo", whose id is 2.
        esperar("los motivos", () -> motivos.getAdapter() != null && motivos.getAdapter().getItemCount() == 3);
        assertEquals("Pagos y saldo", ((TextView) fila(motivos, 1).findViewById(R.id.tv_motivo)).getText().toString());
        clic(fila(motivos, 1).findViewById(R.id.btn_enviar));
        Intent i = siguiente(c);
        assertEquals(EnviarContactoActivity.class.getName(), i.getComponent().getClassName());
        // The reason's id travels in the "idMotivo" extra that EnviarContactoActivity reads.
        assertEquals(2, i.getIntExtra("idMotivo", 0));

        EnviarContactoActivity e = abrir(EnviarContactoActivity.class, i);
        // A subject with no message must be refused: an error on the message field and nothing
        // recorded by the server.
        escribir(e, R.id.et_asunto, "Saldo");
        clic(e.findViewById(R.id.btn_enviar));
        assertNotNull(((EditText) e.findViewById(R.id.et_mensaje)).getError());
        assertTrue(servidor.contactos.isEmpty());

        // With a message the call is made, and the screen closes after the success alert is
        // confirmed.
        escribir(e, R.id.et_mensaje, "No veo el cobro de ayer");
        clic(e.findViewById(R.id.btn_enviar));
        responder("Mensaje enviado, pronto nos comunicaremos con usted", SI);
        assertTrue(e.isFinishing());
        assertEquals(1, servidor.contactos.size());
        assertEquals(2, servidor.contactos.get(0).idMotivoContacto);
        assertEquals(1, servidor.contactos.get(0).idAdministrador);
        // Shows how the subject and message are joined into the single contacto field.
        assertEquals("Saldo: No veo el cobro de ayer", servidor.contactos.get(0).contacto);
    }

    /**
     * The rate link first opens the store's market URI; when only a browser can handle it, the web
     * URL is used.
     */
    @Test
    public void acercaDeMuestraLaVersionYLlevaACalificar() {
        AcercaDeActivity a = abrir(AcercaDeActivity.class, null);
        // The version text comes from the app's versionName.
        assertEquals("Versión 1.0", texto(a, R.id.tv_version));
        clic(a.findViewById(R.id.tv_calificar));
        assertEquals("market://details?id=com.solnevel.yanacontrolador", siguiente(a).getDataString());

        // With no store app, the web page is asked for instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.solnevel.yanacontrolador";
        // A fake browser resolves the web URL, so only that fallback intent can start.
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "Navegador";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), navegador);
        clic(a.findViewById(R.id.tv_calificar));
        assertEquals(web, siguiente(a).getDataString());

        // The about screen stays open until btn_aceptar is pressed.
        assertFalse(a.isFinishing());
        clic(a.findViewById(R.id.btn_aceptar));
        assertTrue(a.isFinishing());
    }
}
