/*
 * Visibility listener for the floating action button. Once the button finishes hiding, it moves
 * the button sideways to the bar's computed offset for the stored position and shows it again. The
 * listener passed to show only checks in onShown that the bar reference is non-null.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class FabTranslationListener extends FloatingActionButton.OnVisibilityChangedListener {

    public final int position;
    public final BottomAppBar bar;

    public FabTranslationListener(BottomAppBar bar, int position)
    {
        this.bar = bar;
        this.position = position;
    }

    /**
     * The horizontal translation is applied first, then fab.show gets a new listener; the position is
     * fixed at construction.
     */
    @Override
    public void onHidden(FloatingActionButton fab)
    {
        fab.setTranslationX(bar.getFabTranslationX(position));
        fab.show(
                new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onShown()
                    {
                        Objects.requireNonNull(bar);
                    }
                },
                true);
    }
}
