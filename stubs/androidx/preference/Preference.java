// Stand-in for androidx.preference.Preference (AndroidX Preference, not served here), R8 names:
// b its context, m its key, B(CharSequence) sets the summary, d the change listener type.
package androidx.preference;

import android.content.Context;

public class Preference {
    /** Change listener type (the app only registers it). */
    public interface d {
    }

    public final Context b;
    public String m;
    public CharSequence title;
    public CharSequence summary;
    /** android:defaultValue as text, or null. */
    public String defaultValue;
    public e_2 manager;

    public Preference(Context context) {
        b = context;
    }

    public void B(CharSequence summary) {
        this.summary = summary;
    }

    /** Attaches to the manager and takes up the stored (or default) value. */
    public void p(e_2 manager) {
        this.manager = manager;
    }

    /** Detaches from the manager. */
    public void s() {
        manager = null;
    }
}
