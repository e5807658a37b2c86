package x0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.Objects;
import java.util.WeakHashMap;

public final class c_2 extends x_2
{
    @Override
    public final Animator K(final View view, final o_2 values) {
        Objects.requireNonNull(q_2.a);
        float startAlpha = 1.0f;
        // Without saved values or a saved alpha, the fade starts from fully opaque.
        if (values != null) {
            final Float savedAlpha = (Float)values.a.get("android:fade:transitionAlpha");
            if (savedAlpha != null) {
                startAlpha = savedAlpha;
            }
        }
        return this.L(view, startAlpha, 0.0f);
    }

    @Override
    public final void h(final o_2 values) {
        I(values);
        // Stored under the same key that K reads back as the start alpha.
        values.a.put("android:fade:transitionAlpha", q_2.a(values.b));
    }

    public c_2(final int mode) {
        super();
        // The mask keeps every bit but the lowest two, so only 0 to 3 pass; 4 or any negative
        // value throws.
        if ((mode & 0xFFFFFFFC) == 0x0) {
            this.y = mode;
            return;
        }
        throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
    }

    public final Animator L(final View view, final float startAlpha, final float endAlpha) {
        // Equal start and end alpha yield no animator at all.
        if (startAlpha == endAlpha) {
            return null;
        }
        q_2.c(view, startAlpha);
        // Given only the end value, the animator starts from whatever the property holds when it
        // runs.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, q_2.b, new float[] { endAlpha });
        animator.addListener(new b_2(view));
        // Restores full alpha once the transition has ended.
        this.a(new k_2() {
            @Override
            public final void c(final h transition) {
                q_2.c(view, 1.0f);
                Objects.requireNonNull(q_2.a);
                transition.w(this);
            }
        });
        return animator;
    }

    public static final class b_2 extends AnimatorListenerAdapter
    {
        public boolean b = false;
        public final View a;

        public b_2(final View view) {
            this.a = view;
        }

        @Override
        public final void onAnimationEnd(final Animator animator) {
            q_2.c(this.a, 1.0f);
            // The layer is reset only when onAnimationStart set it, so a layer type chosen
            // elsewhere is left alone.
            if (this.b) {
                this.a.setLayerType(0, null);
            }
        }

        @Override
        public final void onAnimationStart(final Animator animator) {
            final View view = this.a;
            final WeakHashMap<View, j0.t_2> animatorMap = j0.p_2.a;
            // Use a hardware layer while fading overlapping content.
            if (view.hasOverlappingRendering() && this.a.getLayerType() == 0) {
                this.b = true;
                this.a.setLayerType(2, null);
            }
        }
    }
}
