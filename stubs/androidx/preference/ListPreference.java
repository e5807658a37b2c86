// Stand-in for androidx.preference.ListPreference (AndroidX Preference, not served here), R8
// names: U its entries, V its entry values, F(String) the index of a value, f_4 its change
// listener. The value is stored as a string under the key.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class ListPreference extends Preference {
    public CharSequence[] U;
    public CharSequence[] V;
    public Preference.d f_4;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    /** Index of value among the entry values, -1 if absent. */
    public int F(String value) {
        if (value != null && V != null) {
            for (int i = 0; i < V.length; i++) {
                if (value.contentEquals(V[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void p(e_2 manager) {
        super.p(manager);
        value = e_2.a(b).getString(m, null);
        if (value == null && defaultValue != null) {
            store(defaultValue);
        }
    }

    /** Takes the entry at index: stores its value and shows the entry as the summary. */
    public void pick(int index) {
        store(V[index].toString());
        B(U[index]);
    }

    private void store(String value) {
        this.value = value;
        SharedPreferences.Editor editor = manager.editor();
        editor.putString(m, value);
        manager.done(editor);
    }
}
