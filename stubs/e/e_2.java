// Stand-in for the R8-renamed AppCompatActivity subclass e.e_2 (AndroidX AppCompat, not served
// here): t() is its action bar and p() its fragment manager.
package e;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.x_2;

public class e_2 extends AppCompatActivity {
    public x_2 fragmentManager;

    public a_2 t() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }

    public x_2 p() {
        if (fragmentManager == null) {
            fragmentManager = new x_2(this);
        }
        return fragmentManager;
    }
}
