// Stand-in for the R8-renamed androidx.transition.TransitionListenerAdapter (AndroidX Transition,
// not served here): empty callbacks to override.
package x0;

public class k_2 {
    /** Called when the transition ends. */
    public void c(h transition) {
    }
}
