// Stand-in for the R8-renamed androidx.transition.ChangeBounds (AndroidX Transition, not served
// here): the transition that moves and resizes views; here only its place in a set.
package x0;

public class b_2 extends h {
}
