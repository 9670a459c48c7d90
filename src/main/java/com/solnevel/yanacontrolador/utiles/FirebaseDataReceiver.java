/*
 * Broadcast receiver that sets MyFirebaseInstanceIDService as the target component of each intent
 * it receives, so that service gets the original action and extras. It then sets RESULT_OK as the
 * broadcast result.
 */
package com.solnevel.yanacontrolador.utiles;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent){
        ComponentName comp = new ComponentName(context.getPackageName(),
                MyFirebaseInstanceIDService.class.getName());
// Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        Log.e("prueba","llegó aquí");
        setResultCode(Activity.RESULT_OK);
    }
}
