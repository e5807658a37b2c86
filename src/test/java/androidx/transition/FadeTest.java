/*
 * Checks Fade's disappear animation, its mode and equal-alpha rules, and AutoTransition's order,
 * all on Robolectric with a fresh View for each test.
 */
package androidx.transition;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FadeTest {
    View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void fadeGoesFromCapturedAlphaToZeroAndEndsOpaque() {
        view.setTransitionAlpha(0.8f);
        Fade fade = new Fade(2);
        TransitionValues values = new TransitionValues(view);
        fade.captureStartValues(values);
        view.setTransitionAlpha(1);
        // onDisappear puts the captured 0.8 back on the view before any frame is drawn, even
        // though the view was reset to 1 after capture.
        Animator animator = fade.onDisappear(view, values);
        assertEquals(0.8f, view.getTransitionAlpha(), 1e-6);
        // Values are kept in an array because a lambda cannot assign locals. end() fires a last
        // update, which records the final alpha and the layer type in use while animating.
        float[] seen = new float[2];
        ((ValueAnimator) animator).addUpdateListener(a -> {
            seen[0] = (float) a.getAnimatedValue();
            seen[1] = view.getLayerType();
        });
        animator.end();
        assertEquals(0, seen[0], 0);
        assertEquals(View.LAYER_TYPE_HARDWARE, seen[1], 0);
        // Once the animation ends, the view is opaque again and the hardware layer used during it
        // is removed.
        assertEquals(1, view.getTransitionAlpha(), 0);
        assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
    }

    @Test
    public void modeAndEqualAlphaRules() {
        for (int mode : new int[] {4, -1}) {
            assertThrows(IllegalArgumentException.class, () -> new Fade(mode));
        }
        assertEquals(3, new Fade(3).mode);
        // Equal start and end alpha give no animator at all.
        assertNull(new Fade(1).createAnimation(view, 0.5f, 0.5f));
        // A layer type set elsewhere stays once the fade ends.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        new Fade(2).onDisappear(view, null).end();
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());
    }

    @Test
    public void fadeSetPlaysOutBoundsInInSequence() {
        AutoTransition set = new AutoTransition();
        assertFalse(set.playTogether);
        // Mode 2 fades out first and mode 1 fades in last, with bounds changed in between.
        assertEquals(2, ((Fade) set.transitions.get(0)).mode);
        assertTrue(set.transitions.get(1) instanceof ChangeBounds);
        assertEquals(1, ((Fade) set.transitions.get(2)).mode);
    }
}
