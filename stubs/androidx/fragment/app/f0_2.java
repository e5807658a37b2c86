// Stand-in for the R8-renamed androidx.fragment.app.FragmentTransaction f0_2 (AndroidX Fragment,
// not served here): f(containerId, fragment) queues a replace, d() commits.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public abstract class f0_2 {
    public final List<Integer> containerIds = new ArrayList<>();
    public final List<Fragment> added = new ArrayList<>();

    public void f(int containerId, Fragment fragment) {
        containerIds.add(containerId);
        added.add(fragment);
    }

    public abstract void d();
}
