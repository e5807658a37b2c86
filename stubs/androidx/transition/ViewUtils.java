// Stand-in for androidx.transition.ViewUtils (AndroidX Transition, not served here): reads and
// writes a view's transition alpha through the platform View.
package androidx.transition;

import android.util.Property;
import android.view.View;

public class ViewUtils {
    /** The transition alpha as an animatable property. */
    public static final Property<View, Float> TRANSITION_ALPHA = new Property<View, Float>(Float.class, "transitionAlpha") {
        @Override
        public Float get(View view) {
            return getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            setTransitionAlpha(view, alpha);
        }
    };

    public static float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
