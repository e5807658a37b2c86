// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment, not served here):
// replace(containerId, fragment) queues a replace, commit() runs the queue.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentTransaction {
    public final List<Integer> containerIds = new ArrayList<>();
    public final List<Fragment> added = new ArrayList<>();

    /**
     * Returns void, whereas AndroidX replace() returns the transaction for chaining.
     */
    public void replace(int containerId, Fragment fragment) {
        containerIds.add(containerId);
        added.add(fragment);
    }

    public abstract void commit();
}
