// Stand-in for the R8-renamed androidx.transition.Transition (AndroidX Transition, not served here):
// a transition that keeps its listeners.
package x0;

import java.util.ArrayList;

public class h {
    public final ArrayList<k_2> listeners = new ArrayList<>();

    /** Adds a listener. */
    public h a(k_2 listener) {
        listeners.add(listener);
        return this;
    }

    /** Removes a listener. */
    public h w(k_2 listener) {
        listeners.remove(listener);
        return this;
    }
}
