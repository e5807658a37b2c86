// Stand-in for the R8-renamed androidx.transition.TransitionValues (AndroidX Transition, not served
// here): values captured from one view.
package x0;

import android.view.View;

import java.util.HashMap;

public class o_2 {
    public final HashMap<String, Object> a = new HashMap<>();
    public View b;

    public o_2(View view) {
        b = view;
    }
}
