// Stand-in for the R8-renamed androidx.transition.TransitionSet (AndroidX Transition, not served
// here): a transition made of child transitions.
package x0;

import java.util.ArrayList;

public class m_2 extends h {
    /** True when the children play together, false when they play one after another. */
    public boolean z = true;
    public final ArrayList<h> children = new ArrayList<>();

    /** Adds a child transition. */
    public m_2 I(h transition) {
        children.add(transition);
        return this;
    }
}
