// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX Fragment, not served here): the
// transaction of one fragment manager; commit() runs the queued replaces at once.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager manager;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void commit() {
        for (int i = 0; i < added.size(); i++) {
            manager.replace(containerIds.get(i), added.get(i));
        }
    }
}
