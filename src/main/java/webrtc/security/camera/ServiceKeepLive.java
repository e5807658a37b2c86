/*
 * Keeps the app process running as a foreground service with a persistent, minimum-priority
 * "Stream started" notification. It cannot be bound, and START_STICKY asks the system to restart
 * it after it is killed. On Android O and later it first creates a notification channel, because
 * foreground notifications there need one; on older releases it uses a plain Notification.
 */
package webrtc.security.camera;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompatBuilder;

public class ServiceKeepLive extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from API 26, so the channel is made only on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "home.security.camera";
            String channelName = "P2P Service";
            // IMPORTANCE_NONE keeps the channel silent and out of the way while still allowing
            // startForeground.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            // Ongoing notification with the camera icon
            Notification baseNotification = notificationBuilder.notification;
            // The ongoing flag keeps the user from swiping the notification away.
            baseNotification.flags |= Notification.FLAG_ONGOING_EVENT;
            baseNotification.icon = R.drawable.ipcamera;
            notificationBuilder.contentTitle = "Stream started";
            notificationBuilder.priority = Notification.PRIORITY_MIN;
            notificationBuilder.category = Notification.CATEGORY_SERVICE;
            NotificationCompatBuilder compatBuilder = new NotificationCompatBuilder(notificationBuilder);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                compatBuilder.builder.setExtras(compatBuilder.extras);
            }
            // NotificationCompatBuilder turns the compat builder's fields into a platform
            // Notification.Builder, and build() on that produces the final notification.
            Notification notification = compatBuilder.builder.build();

            // Id 2 must stay non-zero: startForeground rejects id 0.
            startForeground(2, notification);
        }
        else
        {
            startForeground(2, new Notification());
        }

        // START_STICKY makes the system recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
