// Stand-in for androidx.transition.Visibility (AndroidX Transition, not served here): a transition
// on views that appear or disappear.
package androidx.transition;

import android.animation.Animator;
import android.view.View;

public abstract class Visibility extends Transition {
    public static final int MODE_IN = 1;
    public static final int MODE_OUT = 2;

    /** Which changes it runs on: MODE_IN appearing, MODE_OUT disappearing, both. */
    public int mode = MODE_IN | MODE_OUT;

    /** Captures the view's visibility and parent. */
    public void captureValues(TransitionValues values) {
        // AndroidX also records the view's on-screen location under
        // android:visibility:screenLocation.
        values.values.put("android:visibility:visibility", values.view.getVisibility());
        values.values.put("android:visibility:parent", values.view.getParent());
    }

    public void captureStartValues(TransitionValues values) {
        captureValues(values);
    }

    /** The animator for a disappearing view; none by default. */
    public Animator onDisappear(View view, TransitionValues values) {
        return null;
    }
}
