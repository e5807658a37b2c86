// Stand-in for androidx.preference.PreferenceManager (AndroidX Preference, not served here): the
// app's default SharedPreferences, named after the package, and per fragment the screen shown
// (preferenceScreen) and the editor held back while noCommit is set.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public final Context context;
    public SharedPreferences.Editor editor;
    public boolean noCommit;
    public PreferenceScreen preferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /** The editor to write with: while noCommit is set, the one kept in editor for the caller to apply. */
    public SharedPreferences.Editor getEditor() {
        if (!noCommit) {
            return getDefaultSharedPreferences(context).edit();
        }
        if (editor == null) {
            editor = getDefaultSharedPreferences(context).edit();
        }
        return editor;
    }

    /** Applies an editor from getEditor() unless writes are held back (noCommit). */
    public void apply(SharedPreferences.Editor editor) {
        if (!noCommit) {
            editor.apply();
        }
    }
}
