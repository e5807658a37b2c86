// Stand-in for androidx.preference.ListPreference (AndroidX Preference, not served here): one of
// its entries, whose value is stored as a string under the key.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    /** Index of value among the entry values, -1 if absent. */
    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (value.contentEquals(entryValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (value == null && defaultValue != null) {
            store(defaultValue);
        }
    }

    /** Takes the entry at index: stores its value and shows the entry as the summary. */
    public void pick(int index) {
        // Stores the value without consulting the change listener; in AndroidX, a listener that
        // returns false blocks the new value.
        store(entryValues[index].toString());
        setSummary(entries[index]);
    }

    private void store(String value) {
        this.value = value;
        SharedPreferences.Editor editor = manager.getEditor();
        editor.putString(key, value);
        manager.apply(editor);
    }
}
