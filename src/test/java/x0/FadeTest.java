package x0;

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
        c_2 fade = new c_2(2);
        o_2 values = new o_2(view);
        fade.h(values);
        view.setTransitionAlpha(1);
        Animator animator = fade.K(view, values);
        assertEquals(0.8f, view.getTransitionAlpha(), 1e-6);
        float[] seen = new float[2];
        ((ValueAnimator) animator).addUpdateListener(a -> {
            seen[0] = (float) a.getAnimatedValue();
            seen[1] = view.getLayerType();
        });
        animator.end();
        assertEquals(0, seen[0], 0);
        assertEquals(View.LAYER_TYPE_HARDWARE, seen[1], 0);
        assertEquals(1, view.getTransitionAlpha(), 0);
        assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
    }

    @Test
    public void modeAndEqualAlphaRules() {
        for (int mode : new int[] {4, -1}) {
            assertThrows(IllegalArgumentException.class, () -> new c_2(mode));
        }
        assertEquals(3, new c_2(3).y);
        assertNull(new c_2(1).L(view, 0.5f, 0.5f));
        // A layer type set elsewhere stays once the fade ends.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        new c_2(2).K(view, null).end();
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());
    }

    @Test
    public void fadeSetPlaysOutBoundsInInSequence() {
        a_2 set = new a_2();
        assertFalse(set.z);
        assertEquals(2, ((c_2) set.children.get(0)).y);
        assertTrue(set.children.get(1) instanceof b_2);
        assertEquals(1, ((c_2) set.children.get(2)).y);
    }
}
