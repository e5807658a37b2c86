// Stand-in for androidx.transition.TransitionValues (AndroidX Transition, not served here): values
// captured from one view.
package androidx.transition;

import android.view.View;

import java.util.HashMap;

public class TransitionValues {
    public final HashMap<String, Object> values = new HashMap<>();
    public View view;

    public TransitionValues(View view) {
        this.view = view;
    }
}
