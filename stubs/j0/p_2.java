// Stand-in for the R8-renamed androidx.core.view.ViewCompat (AndroidX Core, not served here): the
// map of property animators kept per view.
package j0;

import android.view.View;

import java.util.WeakHashMap;

public class p_2 {
    public static final WeakHashMap<View, t_2> a = new WeakHashMap<>();
}
