// Stand-in for the R8-renamed androidx.core.view.ViewPropertyAnimatorCompat (AndroidX Core, not
// served here): a property animator bound to one view.
package j0;

import android.view.View;

import java.lang.ref.WeakReference;

public class t_2 {
    public final WeakReference<View> view;

    public t_2(View view) {
        this.view = new WeakReference<>(view);
    }
}
