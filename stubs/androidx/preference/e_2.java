// Stand-in for the R8-renamed androidx.preference.PreferenceManager instance e_2 (AndroidX
// Preference, not served here): d is the editor pending while e (no-commit) is set, g the screen
// shown.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public final Context context;
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;

    public e_2(Context context) {
        this.context = context;
    }

    /** The default SharedPreferences, the same ones PreferenceManager gives. */
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The editor to write with: while e is set, one kept in d for the caller to apply. */
    public SharedPreferences.Editor editor() {
        if (!e) {
            return a(context).edit();
        }
        if (d == null) {
            d = a(context).edit();
        }
        return d;
    }

    /** Applies an editor from editor() unless writes are held back (e). */
    public void done(SharedPreferences.Editor editor) {
        if (!e) {
            editor.apply();
        }
    }
}
