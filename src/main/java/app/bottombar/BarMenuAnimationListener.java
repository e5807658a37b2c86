/*
 * Runs when the bar's menu animation ends. Unless the animation was cancelled, it swaps in any
 * pending menu resource. It then sets the ActionMenuView's horizontal offset through a
 * BarMenuTranslateRunnable built from the stored end position and animate flag.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BarMenuAnimationListener extends AnimatorListenerAdapter {

    public final ActionMenuView menuView;
    public final int endPosition;
    public final boolean animate;
    public final BottomAppBar bar;

    /**
     * Set by onAnimationCancel. Android also calls onAnimationEnd after a cancel, so this flag
     * stops a cancelled animation from swapping or moving the menu.
     */
    public boolean cancelled;

    public BarMenuAnimationListener(BottomAppBar bar, ActionMenuView menuView, int endPosition, boolean animate)
    {
        this.bar = bar;
        this.menuView = menuView;
        this.endPosition = endPosition;
        this.animate = animate;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (!cancelled) {
            final int menuID = bar.pendingMenuResId;
            // A nonzero pending menu is reset to 0 before it is inflated, so a repeated end callback
            // does not redo the swap.
            final boolean replacement = menuID != 0;
            if (replacement) {
                bar.pendingMenuResId = 0;
                bar.getMenu().clear();
                bar.inflateMenu(menuID);
            }
            final Runnable runnable = new BarMenuTranslateRunnable(bar, menuView, endPosition, animate);
            // After a menu swap the translation is deferred by posting it to the menu view's
            // queue. Without a swap it is applied at once on the current thread.
            if (replacement) {
                menuView.post(runnable);
            }
            else {
                runnable.run();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        cancelled = true;
    }
}
