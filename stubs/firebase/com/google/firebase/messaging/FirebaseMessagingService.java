/*
 * Stand-in for the Firebase messaging service (not the real library): a message arrives when it is
 * handed to onMessageReceived, as Firebase would hand it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
