// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment, not served here): the
// fragments of one activity, by container view id.
package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FragmentManager {
    public final Activity activity;
    public final Map<Integer, Fragment> fragments = new HashMap<>();

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Puts fragment in the container in place of the one there: it is created and its view added. */
    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = fragments.put(containerId, fragment);
        if (old != null && old.view != null) {
            container.removeView(old.view);
        }
        fragment.activity = activity;
        // Only onCreate and createView run, and the old fragment is not torn down; AndroidX drives
        // the full lifecycle.
        fragment.onCreate(null);
        fragment.view = fragment.createView();
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
    }
}
