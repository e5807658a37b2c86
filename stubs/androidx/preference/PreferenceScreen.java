// Stand-in for androidx.preference.PreferenceScreen (AndroidX Preference, not served here): the
// root group a preference fragment shows.
package androidx.preference;

import android.content.Context;

public class PreferenceScreen extends PreferenceGroup {

    public PreferenceScreen(Context context) {
        super(context);
    }
}
