package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.ResourceManagerInternal;

@SuppressLint("RestrictedAPI")
public final class DrawableLoader {

    public static final Object lock = new Object();

    /***
     * Load a Drawable with a specific resource id
     * @param context    Context
     * @param resourceId int
     * @return Drawable
     */
    public static Drawable loadDrawable(Context context, @DrawableRes int resourceId)
    {
        // Goes through AppCompat's restricted internal resource manager, which is why the class
        // suppresses the RestrictedAPI lint check.
        return ResourceManagerInternal.get().getDrawable(context, resourceId);
    }

}
