// Stand-in for the R8-renamed AppCompat action bar e.a_2 (AndroidX AppCompat, not served here):
// it wraps the platform action bar.
package e;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void m(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
