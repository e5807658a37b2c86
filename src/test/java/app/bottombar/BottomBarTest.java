/*
 * Drives the bottom app bar's animation listeners directly rather than running animations: the
 * menu swap and move at an animation's end, the effect of a cancel, the FAB move, and clearing
 * modeAnimator. The bar is laid out 1000 px wide before each test.
 */
package app.bottombar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webrtc.security.camera.R;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity, bar and
     * menu.
     */
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    BottomAppBar bar = new BottomAppBar(act);
    ActionMenuView menu = new ActionMenuView(act);
    static final int END = BottomAppBar.FAB_ALIGNMENT_MODE_END;

    @Before
    public void setUp() {
        // Attached, so a posted translation reaches the main looper.
        act.setContentView(menu);
        shadowOf(Looper.getMainLooper()).idle();
        bar.layout(0, 0, 1000, 100);
    }

    @Test
    public void menuEndSwapsPendingMenuThenMovesMenu() {
        bar.getMenu().add(0, 99, 0, "old");
        bar.pendingMenuResId = R.menu.popup_menu;
        BarMenuAnimationListener listener = new BarMenuAnimationListener(bar, menu, END, true);
        // A null animator is passed, so the listener works without one.
        listener.onAnimationEnd(null);
        // 0 marks no pending menu, and the popup_menu items replace item 99.
        assertEquals(0, bar.pendingMenuResId);
        assertNull(bar.getMenu().findItem(99));
        assertTrue(bar.getMenu().size() > 0);
        float moved = bar.getActionMenuViewTranslationX(menu, END, true);
        assertNotEquals(0, moved, 0);
        // After a swap the move is posted; without one it happens at once.
        assertEquals(0, menu.getTranslationX(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(moved, menu.getTranslationX(), 0);
        menu.setTranslationX(0);
        listener.onAnimationEnd(null);
        assertEquals(moved, menu.getTranslationX(), 0);
    }

    @Test
    public void menuEndAfterCancelDoesNothing() {
        bar.pendingMenuResId = R.menu.popup_menu;
        BarMenuAnimationListener listener = new BarMenuAnimationListener(bar, menu, END, true);
        // A cancel makes the later end a no-op: the pending menu stays, nothing is inflated and
        // nothing is posted.
        listener.onAnimationCancel(null);
        listener.onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.menu.popup_menu, bar.pendingMenuResId);
        assertEquals(0, bar.getMenu().size());
        assertEquals(0, menu.getTranslationX(), 0);
    }

    @Test
    public void fabMovesToTheBarsPositionAndShows() {
        FloatingActionButton fab = new FloatingActionButton(act);
        fab.setVisibility(View.INVISIBLE);
        // onHidden of an invisible FAB both places it and makes it visible.
        new FabTranslationListener(bar, END).onHidden(fab);
        assertEquals(450, fab.getTranslationX(), 0);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void animatorEndClearsTheModeAnimator() {
        bar.modeAnimator = ValueAnimator.ofFloat(0, 1);
        // After the end callback, the bar no longer holds an animator.
        new BarAnimatorStartListener(bar).onAnimationEnd(bar.modeAnimator);
        assertNull(bar.modeAnimator);
    }
}
