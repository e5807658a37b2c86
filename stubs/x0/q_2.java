// Stand-in for the R8-renamed androidx.transition.ViewUtils (AndroidX Transition, not served here):
// reads and writes a view's transition alpha through the platform View.
package x0;

import android.util.Property;
import android.view.View;

public class q_2 {
    /** The helper doing the work. */
    public static final Impl a = new Impl();

    /** The transition alpha as an animatable property. */
    public static final Property<View, Float> b = new Property<View, Float>(Float.class, "transitionAlpha") {
        @Override
        public Float get(View view) {
            return a(view);
        }

        @Override
        public void set(View view, Float alpha) {
            c(view, alpha);
        }
    };

    public static float a(View view) {
        return a.getTransitionAlpha(view);
    }

    public static void c(View view, float alpha) {
        a.setTransitionAlpha(view, alpha);
    }

    public static class Impl {
        public float getTransitionAlpha(View view) {
            return view.getTransitionAlpha();
        }

        public void setTransitionAlpha(View view, float alpha) {
            view.setTransitionAlpha(alpha);
        }
    }
}
