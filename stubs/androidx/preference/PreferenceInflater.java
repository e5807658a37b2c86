// Stand-in for androidx.preference.PreferenceInflater (AndroidX Preference, not served here):
// inflate(parser, root) builds a preference tree from XML tags PreferenceScreen,
// ListPreference and SwitchPreference with android:key, title, entries, entryValues and
// defaultValue. With a root given, the XML root's children go into it.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public class PreferenceInflater {
    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.entries, android.R.attr.title,
            android.R.attr.key, android.R.attr.defaultValue, android.R.attr.entryValues};

    public final Context context;
    public final PreferenceManager manager;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public Preference inflate(XmlPullParser parser, PreferenceScreen root) {
        Deque<Preference> open = new ArrayDeque<>();
        Preference top = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Preference preference = top == null && root != null ? root : create(parser);
                    if (top == null) {
                        top = preference;
                    } else {
                        ((PreferenceGroup) open.peek()).children.add(preference);
                    }
                    open.push(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    open.pop();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Cannot inflate preferences", e);
        }
        return top;
    }

    private Preference create(XmlPullParser parser) {
        Preference preference;
        switch (parser.getName()) {
            case "PreferenceScreen":
                preference = new PreferenceScreen(context);
                break;
            case "ListPreference":
                preference = new ListPreference(context);
                break;
            case "SwitchPreference":
                preference = new SwitchPreference(context);
                break;
            default:
                // Only these three tags are known here; AndroidX builds any Preference class the
                // tag names, trying its own package for short names.
                throw new RuntimeException("Unknown preference tag " + parser.getName());
        }
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ATTRS);
        preference.title = a.getText(1);
        preference.key = a.getString(2);
        // Read as a string for every type here; AndroidX reads it per type, so SwitchPreference
        // gets a boolean.
        preference.defaultValue = a.getString(3);
        if (preference instanceof ListPreference) {
            ((ListPreference) preference).entries = a.getTextArray(0);
            ((ListPreference) preference).entryValues = a.getTextArray(4);
        }
        a.recycle();
        return preference;
    }
}
