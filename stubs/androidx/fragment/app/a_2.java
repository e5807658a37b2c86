// Stand-in for the R8-renamed androidx.fragment.app.BackStackRecord a_2 (AndroidX Fragment, not
// served here): the transaction of one fragment manager; d() runs the queued replaces at once.
package androidx.fragment.app;

public class a_2 extends f0_2 {
    public final x_2 manager;

    public a_2(x_2 manager) {
        this.manager = manager;
    }

    @Override
    public void d() {
        for (int i = 0; i < added.size(); i++) {
            manager.replace(containerIds.get(i), added.get(i));
        }
    }
}
