// Stand-in for androidx.transition.Transition (AndroidX Transition, not served here): a transition
// that keeps its listeners.
package androidx.transition;

import java.util.ArrayList;

public class Transition {
    public final ArrayList<TransitionListenerAdapter> listeners = new ArrayList<>();

    public Transition addListener(TransitionListenerAdapter listener) {
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListenerAdapter listener) {
        listeners.remove(listener);
        return this;
    }
}
