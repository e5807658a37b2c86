// Stand-in for androidx.preference.SwitchPreference (AndroidX Preference, not served here): an
// on/off state stored as a boolean under the key; F(boolean) sets it.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class SwitchPreference extends Preference {
    public boolean checked;

    public SwitchPreference(Context context) {
        super(context);
    }

    public void F(boolean checked) {
        this.checked = checked;
        SharedPreferences.Editor editor = manager.editor();
        editor.putBoolean(m, checked);
        manager.done(editor);
    }

    @Override
    public void p(e_2 manager) {
        super.p(manager);
        SharedPreferences prefs = e_2.a(b);
        if (prefs.contains(m)) {
            checked = prefs.getBoolean(m, false);
        } else if (defaultValue != null) {
            F(Boolean.parseBoolean(defaultValue));
        }
    }
}
