/*
 * Handles Firebase messages that carry a notification part by posting a system notification with
 * their title and body. When the "data" payload parses to a Notificacion with data, tapping the
 * notification opens RevisarActivity for that reservation. The parsed object is also sent as JSON
 * in an app-local broadcast. Messages with no notification part are only logged.
 */
package com.solnevel.yanacontrolador.utiles;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.solnevel.yanacontrolador.R;
import com.solnevel.yanacontrolador.model.Notificacion;
import com.solnevel.yanacontrolador.view.RevisarActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String LOGTAG = "prueba";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            Map<String, String> data=remoteMessage.getData();
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();
            Log.d(LOGTAG, "NOTIFICACION RECIBIDA");
            Log.d(LOGTAG, "Título: " + title);
            Log.d(LOGTAG, "Texto: " + message);
            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(this);
            // Wrapping the value as {"data": ...} lets Gson fill Notificacion's data. A missing
            // "data" key gives the text {"data":null}, and malformed JSON makes fromJson throw
            // JsonSyntaxException.
            Gson gson = new Gson();
            // Only the "data" entry, which holds JSON, is parsed; the other entries may hold any text.
            Notificacion notificacion=gson.fromJson("{\"data\":"+data.get("data")+"}",Notificacion.class);
            if (notificacion!=null){
                if (notificacion.getData()!=null){
                    // The notification body replaces the parsed description before the object is
                    // broadcast.
                    notificacion.getData().setDescripcion(message);
                    Intent myIntent = new Intent(getBaseContext(), RevisarActivity.class);
                    myIntent.putExtra("idReserva", notificacion.getData().getIdReserva());
                    // CLEAR_TOP closes any screens above an existing RevisarActivity in the task
                    // instead of stacking a second one on top of them.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps
                    // in the new extras, so a tap opens the idReserva from the latest message.
                    PendingIntent pendingIntent = PendingIntent
                            .getActivity(getBaseContext(), 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    showSmallNotification(getApplicationContext(), builder, R.mipmap.ic_launcher_round, title, message, pendingIntent, uri);
                    sendNewPromoBroadcast(notificacion);
                }else{
                    // Without parsed data the notification shows only the text and has no tap
                    // action.
                    showSmallNotification(getApplicationContext(), builder, R.mipmap.ic_launcher_round, title, message, null, uri);
                }
            }
        }else {
            // Data-only messages are logged and never shown to the user.
            if (remoteMessage.getData().size() > 0) {
                Log.d(LOGTAG, remoteMessage.getData().toString());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showNotification(String title, String message) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(title)
                .setContentText(message);
    }

    /**
     * Posts a high-priority notification that is removed when tapped, with the given sound, a
     * big-text style for long bodies and accent color, on the channel named by
     * default_notification_channel_id.
     */
    private void showSmallNotification(Context context, NotificationCompat.Builder builder, int icon,
                                       String title, String message, PendingIntent resultPendingIntent, Uri notificationsound) {
        NotificationManager mNotificationManager;

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        String channelId = getString(R.string.default_notification_channel_id);
        // From API 26 a notification needs a channel; creating a channel whose id already exists
        // again keeps the user's settings, so doing this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(channelId, "drinkfood", NotificationManager.IMPORTANCE_HIGH));
        }
        // The vibration pattern {1000, 1000} means a one-second wait, then one second of
        // vibration.
        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(when)
                .setSound(notificationsound)
                .setContentIntent(resultPendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setVibrate(new long[]{1000, 1000})
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(1 , notificationBuilder.build());
    }

    /**
     * LocalBroadcastManager delivers the JSON in the "reserva" extra only to receivers registered
     * in this app for ACTION_NOTIFY_NEW_PROMO.
     */
    private void sendNewPromoBroadcast(Notificacion reservas){
        Intent intent = new Intent("ACTION_NOTIFY_NEW_PROMO");
        Gson gson = new Gson();
        intent.putExtra("reserva",gson.toJson(reservas));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

}
