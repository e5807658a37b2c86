package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class FabTranslationListener extends FloatingActionButton.a_2 {

    public final int position;
    public final BottomAppBar bar;

    public FabTranslationListener(BottomAppBar bar, int position)
    {
        this.bar = bar;
        this.position = position;
    }

    /**
     * The horizontal translation is applied first, then fab.o gets a new listener; the position is
     * fixed at construction.
     */
    @Override
    public void a(FloatingActionButton fab)
    {
        fab.setTranslationX(bar.C(position));
        fab.o(
                new FloatingActionButton.a_2() {
                    @Override
                    public void b()
                    {
                        Objects.requireNonNull(bar);
                    }
                },
                true);
    }
}
