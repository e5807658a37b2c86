// Stand-in for androidx.core.app.NotificationCompat (AndroidX Core, not served here): its Builder
// holds what a notification is built from.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class Builder {
        public final Context context;
        /** Id of the notification channel the notification is posted on. */
        public final String channelId;
        /** The base notification whose icon and flags the built one takes. */
        public final Notification notification = new Notification();
        public CharSequence contentTitle;
        public int priority;
        public String category;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }
    }
}
