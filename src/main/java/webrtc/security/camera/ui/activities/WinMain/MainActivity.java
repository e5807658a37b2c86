/*
 * Runs the app's home screen. On creation it applies the locale, asks for camera, microphone and
 * audio-settings permissions, looks up the labels and tiles, and wires each tile to start another
 * screen. The bottom bar opens a web page through an ACTION_VIEW intent, the settings tile opens
 * settings, and the camera and monitor tiles start their screens. The home tile pops up a menu
 * that picks between those same two screens. onResume forces the stored language into the
 * resources and then runs onConfigurationChanged, which re-reads every label from its string
 * resource, so the visible text follows the current language.
 */
package webrtc.security.camera.ui.activities.WinMain;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;
import java.util.Locale;

import app.preferences.LanguagePreferences;

import webrtc.security.camera.App;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.WinCamera.CameraActivity;
import webrtc.security.camera.ui.activities.settings.SettingsActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * The labels are kept as fields because onConfigurationChanged resets their text, and it
     * relies on onCreate having found them first.
     */
    public TextView homeText;
    public TextView settingsText;
    public TextView usageText;
    public TextView camerasText;
    /**
     * The tiles are fields so the anonymous listeners and the popup anchor can reach them after
     * onCreate returns.
     */
    public ConstraintLayout cameraLayout;
    public ConstraintLayout monitorLayout;
    public TextView monitorText;
    public ConstraintLayout homeLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView so the inflated layout reads its strings in the
        // chosen language.
        App.getInstance().configureLocale(this);
        setContentView(R.layout.activity_main2);

        String[] permissionRequest = { android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS };
        // Reject null or empty permission names before requesting them
        for (String permission : permissionRequest) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissionRequest) + " must not contain null or empty values");
            }
        }
        // Request code 1 identifies this batch of three permissions in the result callback.
        requestPermissions(permissionRequest, 1);

        RelativeLayout bottom = findViewById(R.id.bottom);

        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create the intent
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://home-portal.example/"));
                // Any app that handles ACTION_VIEW for the link can open it.
                startActivity(intent);
            }
        });

        homeText = findViewById(R.id.textView);
        settingsText = findViewById(R.id.settings_text);
        usageText = findViewById(R.id.usage_label);
        camerasText = findViewById(R.id.text1);
        monitorText = findViewById(R.id.text2);

        cameraLayout = findViewById(R.id.camera);
        monitorLayout = findViewById(R.id.monitor);
        homeLayout = findViewById(R.id.home);

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The menu is anchored to the home tile, so it pops up next to that tile.
                PopupMenu popup = new PopupMenu(MainActivity.this, homeLayout);

                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup_menu, popup.getMenu());



                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                            Intent intent;
                            // Only the item with id one goes to the camera screen; every other
                            // item falls through to the monitor screen.
                            if(item.getItemId() == R.id.one){
                                intent = new Intent(MainActivity.this, CameraActivity.class);
                            }else{
                                // The fully qualified name is needed because the target class has
                                // the same simple name as this class, in another package.
                                intent = new Intent(MainActivity.this, webrtc.security.camera.ui.activities.MainActivity.class);
                            }
                            startActivity(intent);
                            return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });

        ConstraintLayout settingsLayout = findViewById(R.id.settings);

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                startActivity(intent);
            }
        });

        monitorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same target as the popup's default branch, so the monitor tile and
                // the non-camera menu item open the same screen.
                Intent intent = new Intent(MainActivity.this, webrtc.security.camera.ui.activities.MainActivity.class);
                startActivity(intent);
            }
        });





    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Each label is set again from its resource id, so the text is looked up under whatever
        // locale the resources hold now.
        homeText.setText(R.string.home);
        settingsText.setText(R.string.settings);
        usageText.setText(R.string.usage_mode);
        camerasText.setText(R.string.cameras);
        monitorText.setText(R.string.monitor);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The locale setup runs again when the screen loses focus.
        App.getInstance().configureLocale(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // A restart after the screen was stopped reapplies the locale before onStart and onResume.
        App.getInstance().configureLocale(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The locale is built from the stored language code, so a stored "fr" gives French strings
        // for the rest of this method.
        Locale locale = new Locale(LanguagePreferences.getLanguage());
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        // The resources are updated in place, so later getString calls on this activity use the
        // new locale.
        resources.updateConfiguration(config, metrics);
        // This is called by hand because updateConfiguration alone leaves the already displayed
        // labels unchanged.
        onConfigurationChanged(config);
    }
}
