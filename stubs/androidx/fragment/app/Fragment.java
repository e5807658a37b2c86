// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment, not served here), R8 names:
// D(Bundle) its onCreate, i() its activity, l() its context, x(int) a string.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class Fragment {
    public Activity activity;
    public View view;

    public void D(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view, after D; null for none. */
    public View createView() {
        return null;
    }

    public Activity i() {
        return activity;
    }

    public Context l() {
        return activity;
    }

    public String x(int resId) {
        return l().getString(resId);
    }
}
