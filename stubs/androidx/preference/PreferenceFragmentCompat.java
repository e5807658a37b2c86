// Stand-in for androidx.preference.PreferenceFragmentCompat (AndroidX Preference, not served
// here). Its handler's message 1 binds the preference manager's screen to the view: one two-line
// row (title, summary) per preference. A tap on a list row offers its entries in a dialog; a tap on a switch row flips it.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager preferenceManager;
    /** Has a screen to show. */
    public boolean havePrefs;
    /** The view is made. */
    public boolean initDone;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            bind();
        }
        return true;
    });
    public LinearLayout rows;

    /** Sets up the preference manager, then lets the subclass build its screen. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferenceManager = new PreferenceManager(getContext());
        // Called with no arguments; AndroidX passes the saved state and a root key.
        onCreatePreferences();
    }

    public abstract void onCreatePreferences();

    public Preference findPreference(CharSequence key) {
        return preferenceManager == null || preferenceManager.preferenceScreen == null
                ? null : preferenceManager.preferenceScreen.findPreference(key);
    }

    @Override
    public View createView() {
        // Rows go into a ScrollView of LinearLayouts; AndroidX lists preferences in a
        // RecyclerView.
        ScrollView scroll = new ScrollView(getContext());
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        if (havePrefs) {
            bind();
        }
        initDone = true;
        return scroll;
    }

    /** Fills the rows from the current screen. */
    public void bind() {
        Context context = getContext();
        rows.removeAllViews();
        if (preferenceManager.preferenceScreen == null) {
            return;
        }
        for (Preference preference : preferenceManager.preferenceScreen.children) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(32, 24, 32, 24);
            TextView title;
            if (preference instanceof SwitchPreference) {
                Switch toggle = new Switch(context);
                toggle.setChecked(((SwitchPreference) preference).checked);
                toggle.setClickable(false);
                toggle.setFocusable(false);
                title = toggle;
            } else {
                title = new TextView(context);
            }
            title.setTextAppearance(android.R.style.TextAppearance_Material_Subhead);
            title.setText(preference.title);
            TextView summary = new TextView(context);
            summary.setText(preference.summary);
            summary.setVisibility(TextUtils.isEmpty(preference.summary) ? View.GONE : View.VISIBLE);
            row.addView(title);
            row.addView(summary);
            row.setOnClickListener(v -> onClick(preference));
            rows.addView(row);
        }
    }

    private void onClick(Preference preference) {
        if (preference instanceof SwitchPreference) {
            SwitchPreference toggle = (SwitchPreference) preference;
            // Flips the switch without the change listener; AndroidX asks the listener first and
            // keeps the old state if it returns false.
            toggle.setChecked(!toggle.checked);
            rebind();
        } else if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            // Shows a platform AlertDialog where AndroidX shows a
            // ListPreferenceDialogFragmentCompat.
            new AlertDialog.Builder(getActivity())
                    .setTitle(list.title)
                    .setSingleChoiceItems(list.entries, list.findIndexOfValue(list.value), (dialog, which) -> {
                        list.pick(which);
                        dialog.dismiss();
                        rebind();
                    })
                    .show();
        }
    }

    private void rebind() {
        if (!handler.hasMessages(1)) {
            handler.obtainMessage(1).sendToTarget();
        }
    }
}
