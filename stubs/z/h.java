// Stand-in for the R8-renamed androidx.core.app.NotificationCompat.Builder z.h (AndroidX Core, not
// served here): it holds what a notification is built from.
package z;

import android.app.Notification;
import android.content.Context;

public class h {
    public final Context a;
    /** Id of the notification channel the notification is posted on. */
    public final String s;
    /** The base notification whose icon and flags the built one takes. */
    public final Notification l = new Notification();
    /** Title. */
    public CharSequence e;
    /** Priority. */
    public int f;
    /** Category. */
    public String h;

    public h(Context context, String channelId) {
        this.a = context;
        this.s = channelId;
    }
}
