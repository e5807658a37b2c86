// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat, not served here):
// a platform Activity whose support action bar is the platform action bar, and which comes up in
// the default night mode set through e.g_2.w.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class AppCompatActivity extends Activity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int mode = e.g_2.nightMode;
        if (mode == 1 || mode == 2) {
            Configuration override = new Configuration();
            override.uiMode = mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(override);
        }
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
