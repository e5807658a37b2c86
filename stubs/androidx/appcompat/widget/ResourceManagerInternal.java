// Stand-in for androidx.appcompat.widget.ResourceManagerInternal (AndroidX AppCompat, not served
// here): one shared loader of drawables by resource id.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceManagerInternal {
    public static ResourceManagerInternal instance;

    public static synchronized ResourceManagerInternal get() {
        if (instance == null) {
            instance = new ResourceManagerInternal();
        }
        return instance;
    }

    /**
     * Plain Context.getDrawable, without AppCompat's tinting or vector-drawable handling.
     */
    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
