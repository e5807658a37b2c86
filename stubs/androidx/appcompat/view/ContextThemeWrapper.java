// Stand-in for androidx.appcompat.view.ContextThemeWrapper (AndroidX AppCompat, not served here):
// the platform ContextThemeWrapper.
package androidx.appcompat.view;

import android.content.Context;

/**
 * AppCompat's class extends ContextWrapper, not the platform ContextThemeWrapper.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
