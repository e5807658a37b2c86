// Stand-in for androidx.preference.Preference (AndroidX Preference, not served here): a keyed
// setting with a title and a summary.
package androidx.preference;

import android.content.Context;

public class Preference {
    /** Change listener type (the app only registers it). */
    public interface OnPreferenceChangeListener {
    }

    public final Context context;
    public String key;
    public CharSequence title;
    public CharSequence summary;
    /** android:defaultValue as text, or null. */
    public String defaultValue;
    public PreferenceManager manager;
    public OnPreferenceChangeListener onChangeListener;

    public Preference(Context context) {
        this.context = context;
    }

    public void setSummary(CharSequence summary) {
        // Only stores the text; AndroidX also calls notifyChanged() so that a row on screen
        // redraws.
        this.summary = summary;
    }

    /** Attaches to the manager and takes up the stored (or default) value. */
    public void onAttachedToHierarchy(PreferenceManager manager) {
        this.manager = manager;
    }

    /** Detaches from the manager. */
    public void onDetached() {
        manager = null;
    }
}
