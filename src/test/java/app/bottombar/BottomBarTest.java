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
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    BottomAppBar bar = new BottomAppBar(act);
    ActionMenuView menu = new ActionMenuView(act);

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
        bar.V = R.menu.popup_menu;
        BarMenuAnimationListener listener = new BarMenuAnimationListener(bar, menu, 1, true);
        listener.onAnimationEnd(null);
        assertEquals(0, bar.V);
        assertNull(bar.getMenu().findItem(99));
        assertTrue(bar.getMenu().size() > 0);
        float moved = bar.B(menu, 1, true);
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
        bar.V = R.menu.popup_menu;
        BarMenuAnimationListener listener = new BarMenuAnimationListener(bar, menu, 1, true);
        listener.onAnimationCancel(null);
        listener.onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.menu.popup_menu, bar.V);
        assertEquals(0, bar.getMenu().size());
        assertEquals(0, menu.getTranslationX(), 0);
    }

    @Test
    public void fabMovesToTheBarsPositionAndShows() {
        FloatingActionButton fab = new FloatingActionButton(act);
        fab.setVisibility(View.INVISIBLE);
        new FabTranslationListener(bar, 1).a(fab);
        assertEquals(450, fab.getTranslationX(), 0);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void animatorEndClearsTheModeAnimator() {
        bar.R = ValueAnimator.ofFloat(0, 1);
        new BarAnimatorStartListener(bar).onAnimationEnd(bar.R);
        assertNull(bar.R);
    }
}
