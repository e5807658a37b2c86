// Stand-in for androidx.preference.SwitchPreference (AndroidX Preference, not served here): an
// on/off state stored as a boolean under the key.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class SwitchPreference extends Preference {
    public boolean checked;

    public SwitchPreference(Context context) {
        super(context);
    }

    /**
     * Writes on every call here; AndroidX writes only on the first set or a change.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        SharedPreferences.Editor editor = manager.getEditor();
        editor.putBoolean(key, checked);
        manager.apply(editor);
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.contains(key)) {
            checked = prefs.getBoolean(key, false);
        } else if (defaultValue != null) {
            setChecked(Boolean.parseBoolean(defaultValue));
        }
    }
}
