// Stand-in for androidx.transition.TransitionSet (AndroidX Transition, not served here): a
// transition made of child transitions.
package androidx.transition;

import java.util.ArrayList;

public class TransitionSet extends Transition {
    /** True when the children play together, false when they play one after another. */
    public boolean playTogether = true;
    public final ArrayList<Transition> transitions = new ArrayList<>();

    public TransitionSet addTransition(Transition transition) {
        transitions.add(transition);
        return this;
    }
}
