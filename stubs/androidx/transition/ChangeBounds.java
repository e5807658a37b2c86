// Stand-in for androidx.transition.ChangeBounds (AndroidX Transition, not served here): the
// transition that moves and resizes views; here only its place in a set.
package androidx.transition;

public class ChangeBounds extends Transition {
}
