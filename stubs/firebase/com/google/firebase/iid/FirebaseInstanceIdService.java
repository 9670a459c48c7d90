/*
 * Stand-in for the Firebase instance id service (not the real library): Android starts it with the
 * INSTANCE_ID_EVENT intent when the token changes, and it calls onTokenRefresh. Other intents are
 * ignored. A wakeful start is released when it is done.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;

public class FirebaseInstanceIdService extends Service {
    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (INSTANCE_ID_EVENT.equals(intent.getAction())) {
                onTokenRefresh();
            }
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
