// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment, not served here): created by its
// manager on the activity, with a view made by createView.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class Fragment {
    public Activity activity;
    public View view;

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view, after onCreate; null for none. */
    public View createView() {
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }
}
