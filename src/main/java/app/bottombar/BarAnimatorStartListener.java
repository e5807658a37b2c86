/*
 * Animator listener that clears the bottom app bar's modeAnimator field when the animation ends,
 * so the bar no longer keeps the finished animator. On start it only checks that the bar reference
 * is non-null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BarAnimatorStartListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BarAnimatorStartListener(BottomAppBar bar)
    {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        Objects.requireNonNull(bar);
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        bar.modeAnimator = null;
    }
}
