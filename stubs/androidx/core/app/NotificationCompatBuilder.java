// Stand-in for androidx.core.app.NotificationCompatBuilder (AndroidX Core, not served here): builder
// is the platform Notification.Builder made from a NotificationCompat.Builder, extras its extras.
package androidx.core.app;

import android.app.Notification;
import android.os.Bundle;

public class NotificationCompatBuilder {
    public final Notification.Builder builder;
    public final Bundle extras = new Bundle();

    public NotificationCompatBuilder(NotificationCompat.Builder compat) {
        // Copies only these five fields; AndroidX also carries over text, intents, actions and
        // extras.
        builder = new Notification.Builder(compat.context, compat.channelId)
                .setSmallIcon(compat.notification.icon)
                .setOngoing((compat.notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setContentTitle(compat.contentTitle)
                .setPriority(compat.priority)
                .setCategory(compat.category);
    }
}
