/*
 * Handles a refreshed Firebase instance-id token by saving it in SessionManager, and reports it to
 * the server only when a token was stored before and the new one differs. When getToken gives
 * null, nothing is sent. The server reply is only logged.
 */
package com.solnevel.yanacontrolador.utiles;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.solnevel.yanacontrolador.requestdata.request.SessionRequest;
import com.solnevel.yanacontrolador.requestdata.responses.ResponseApi;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseInsIDService";
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "New Token: " + refreshedToken);
        final SessionManager sessionManager=new SessionManager(this);
        String tokenAnterior=sessionManager.getToken();
        // The new token is stored before the comparison, so if the server call fails, a later
        // refresh with the same token matches the stored value and doesn't resend it.
        sessionManager.setToken(refreshedToken);
        if (tokenAnterior!=null){
            // Without a stored session there is no user or auth to send; the login sends the token.
            if (!tokenAnterior.equals(refreshedToken) && sessionManager.getSession()!=null){
                // BaseActivity is created with new only for its helper methods and is never
                // started, so the version is read through this service's context.
                final BaseActivity base=new BaseActivity();
                final  SessionRequest request=new SessionRequest();
                // Sends the admin id, the new token, auth, the stored IMEI, device data and app
                // version with the fixed app and platform ids.
                request.actualizarToken(Constantes.ID_APLICATIVO, sessionManager.getSession().getUsuario().getIdAdministrador(), refreshedToken
                        , sessionManager.getSession().getAuth(), Constantes.ID_PLATAFORMA, new SessionManager(this).getImei(), base.obtenerMarca(), base.obtenerModelo(),
                        base.obtenerVersionSo(), Utiles.getVersionAppInternal(this), new SessionRequest.ActualizarTokenListener() {
                            @Override
                            public void onResponseSucces(ResponseApi res) throws Exception {

                                Log.e(getClass().getSimpleName(),res.getM());
                            }

                            @Override
                            public void onError(String error) {
                                Log.e(getClass().getSimpleName(),error);
                            }
                        });
            }
        }

    }
}
