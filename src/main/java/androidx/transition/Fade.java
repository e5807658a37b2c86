/*
 * Fades a view's transition alpha with an ObjectAnimator. captureStartValues records the view's
 * current alpha under a key that onDisappear reads back, so a disappearing view fades from where
 * it stood down to 0. createAnimation sets the start alpha on the view, animates to the end value,
 * and puts full alpha back in two places: when the animator ends and when the whole transition
 * ends. FadeAnimatorListener puts overlapping content on a hardware layer only while the animator
 * runs.
 */
package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public final class Fade extends Visibility
{
    @Override
    public final Animator onDisappear(final View view, final TransitionValues values) {
        float startAlpha = 1.0f;
        // Without saved values or a saved alpha, the fade starts from fully opaque.
        if (values != null) {
            final Float savedAlpha = (Float)values.values.get("android:fade:transitionAlpha");
            if (savedAlpha != null) {
                startAlpha = savedAlpha;
            }
        }
        // The end is always 0, so a view captured at alpha 0 gets null from createAnimation and no
        // animation runs.
        return this.createAnimation(view, startAlpha, 0.0f);
    }

    @Override
    public final void captureStartValues(final TransitionValues values) {
        captureValues(values);
        // Stored under the same key that onDisappear reads back as the start alpha.
        values.values.put("android:fade:transitionAlpha", ViewUtils.getTransitionAlpha(values.view));
    }

    public Fade(final int mode) {
        super();
        // The mask keeps every bit but the lowest two, so only 0 to 3 pass; 4 or any negative
        // value throws.
        if ((mode & 0xFFFFFFFC) == 0x0) {
            this.mode = mode;
            return;
        }
        throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
    }

    /**
     * Returns null when there is nothing to animate; otherwise the caller gets an animator whose
     * listener and the transition listener below both restore alpha 1.
     */
    public final Animator createAnimation(final View view, final float startAlpha, final float endAlpha) {
        // Equal start and end alpha yield no animator at all.
        if (startAlpha == endAlpha) {
            return null;
        }
        // The start value must be on the view before the animator is built, because the one-value
        // animator reads its start from the view.
        ViewUtils.setTransitionAlpha(view, startAlpha);
        // Given only the end value, the animator starts from whatever the property holds when it
        // runs.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, ViewUtils.TRANSITION_ALPHA, new float[] { endAlpha });
        // Each call gets its own listener bound to this view, so its layer state is never shared
        // with another animation.
        animator.addListener(new FadeAnimatorListener(view));
        // Restores full alpha once the transition has ended.
        this.addListener(new TransitionListenerAdapter() {
            @Override
            public final void onTransitionEnd(final Transition transition) {
                ViewUtils.setTransitionAlpha(view, 1.0f);
                // Removed once it has fired, so the listeners from repeated createAnimation calls
                // do not pile up on the transition.
                transition.removeListener(this);
            }
        });
        return animator;
    }

    public static final class FadeAnimatorListener extends AnimatorListenerAdapter
    {
        /**
         * Set only by onAnimationStart, so onAnimationEnd undoes just the layer change this
         * listener made.
         */
        public boolean layerTypeChanged = false;
        public final View view;

        public FadeAnimatorListener(final View view) {
            this.view = view;
        }

        @Override
        public final void onAnimationEnd(final Animator animator) {
            // Alpha returns to 1 when the animator ends, even if the transition is still running,
            // so the view is not left faded.
            ViewUtils.setTransitionAlpha(this.view, 1.0f);
            // The layer is reset only when onAnimationStart set it, so a layer type chosen
            // elsewhere is left alone.
            if (this.layerTypeChanged) {
                this.view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public final void onAnimationStart(final Animator animator) {
            // Use a hardware layer while fading overlapping content.
            if (this.view.hasOverlappingRendering() && this.view.getLayerType() == View.LAYER_TYPE_NONE) {
                this.layerTypeChanged = true;
                this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }
}
