package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * A simple {@link Runnable} that sets the translation of the given {@link ActionMenuView} using the
 * given endPosition and animate parameters. This runnable is used for animation callbacks.
 */
public final class BarMenuTranslateRunnable implements Runnable {
    public final ActionMenuView menuView;
    public final int endPosition;
    public final boolean animate;
    public final BottomAppBar bar;

    public BarMenuTranslateRunnable(BottomAppBar bar, ActionMenuView menuView, int endPosition, boolean animate)
    {
        this.bar = bar;
        this.menuView = menuView;
        this.endPosition = endPosition;
        this.animate = animate;
    }

    @Override
    public void run()
    {
        // The translation is evaluated when the runnable runs, not at construction, so a posted run uses the
        // bar's state at that moment.
        menuView.setTranslationX(bar.getActionMenuViewTranslationX(menuView, endPosition, animate));
    }
}
