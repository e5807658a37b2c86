/*
 * Builds a transition set whose three children run one after another, so old views fade out before
 * anything moves and new views fade in last.
 */
package androidx.transition;

public final class AutoTransition extends TransitionSet
{
    public AutoTransition()
    {
        // Children are added in this order: a fade out, ChangeBounds, then a fade in.
        this.playTogether = false;
        this.addTransition(new Fade(Fade.MODE_OUT));
        this.addTransition(new ChangeBounds());
        this.addTransition(new Fade(Fade.MODE_IN));
    }
}
