// Stand-in for androidx.transition.TransitionListenerAdapter (AndroidX Transition, not served
// here): empty callbacks to override.
package androidx.transition;

public class TransitionListenerAdapter {
    /**
     * AndroidX also has empty start, cancel, pause and resume callbacks.
     */
    public void onTransitionEnd(Transition transition) {
    }
}
