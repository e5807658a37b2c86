// Stand-in for the R8-renamed androidx.core.app.NotificationCompatBuilder z.i_2 (AndroidX Core, not
// served here): a is the platform Notification.Builder made from a z.h, d its extras.
package z;

import android.app.Notification;
import android.os.Bundle;

public class i_2 {
    public final Notification.Builder a;
    public final Bundle d = new Bundle();

    public i_2(h builder) {
        a = new Notification.Builder(builder.a, builder.s)
                .setSmallIcon(builder.l.icon)
                .setOngoing((builder.l.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setContentTitle(builder.e)
                .setPriority(builder.f)
                .setCategory(builder.h);
    }
}
