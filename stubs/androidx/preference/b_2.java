// Stand-in for the R8-renamed androidx.preference.PreferenceFragmentCompat b_2 (AndroidX
// Preference, not served here). U is its preference manager, W "has a screen to show", X "view
// made", Z a Handler whose message 1 binds U.g to the view: one two-line row (title, summary) per
// preference. A tap on a list row offers its entries in a dialog; a tap on a switch row flips it.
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

public abstract class b_2 extends Fragment {
    public e_2 U;
    public boolean W;
    public boolean X;
    public final Handler Z = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            bind();
        }
        return true;
    });
    public LinearLayout rows;

    /** onCreate: sets up U, then lets the subclass build its screen (f0). */
    @Override
    public void D(Bundle savedInstanceState) {
        U = new e_2(l());
        f0();
    }

    /** onCreatePreferences. */
    public abstract void f0();

    public Preference b(CharSequence key) {
        return U == null || U.g == null ? null : U.g.findPreference(key);
    }

    @Override
    public View createView() {
        ScrollView scroll = new ScrollView(l());
        rows = new LinearLayout(l());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        if (W) {
            bind();
        }
        X = true;
        return scroll;
    }

    /** Fills the rows from the current screen. */
    public void bind() {
        Context context = l();
        rows.removeAllViews();
        if (U.g == null) {
            return;
        }
        for (Preference preference : U.g.children) {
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
            toggle.F(!toggle.checked);
            rebind();
        } else if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            new AlertDialog.Builder(i())
                    .setTitle(list.title)
                    .setSingleChoiceItems(list.U, list.F(list.value), (dialog, which) -> {
                        list.pick(which);
                        dialog.dismiss();
                        rebind();
                    })
                    .show();
        }
    }

    private void rebind() {
        if (!Z.hasMessages(1)) {
            Z.obtainMessage(1).sendToTarget();
        }
    }
}
