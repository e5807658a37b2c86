// Stand-in for the R8-renamed androidx.transition.Visibility (AndroidX Transition, not served
// here): a transition on views that appear or disappear.
package x0;

import android.animation.Animator;
import android.view.View;

public abstract class x_2 extends h {
    /** Which changes it runs on: 1 appearing, 2 disappearing, 3 both. */
    public int y = 3;

    /** Captures the view's visibility and parent. */
    public void I(o_2 values) {
        values.a.put("android:visibility:visibility", values.b.getVisibility());
        values.a.put("android:visibility:parent", values.b.getParent());
    }

    public void h(o_2 values) {
        I(values);
    }

    /** The animator for a disappearing view; none by default. */
    public Animator K(View view, o_2 values) {
        return null;
    }
}
