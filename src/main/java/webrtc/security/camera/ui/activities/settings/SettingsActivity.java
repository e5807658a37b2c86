/*
 * Manages general settings: a numeric "time" preference stepped one unit at a time between 1 and
 * 1500, a switch between English and Russian, an about screen, a navigation popup and an external
 * web link. onCreate reads the default shared preferences, stores 999 for "time" when absent and
 * calls App's configureLocale before inflating the layout, then binds each control. Switching the
 * language stores the choice, updates the resource configuration and calls onConfigurationChanged,
 * which reloads the visible labels from the updated resources.
 */
package webrtc.security.camera.ui.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

import base.BackupBaseActivity;

import app.preferences.LanguagePreferences;

import webrtc.security.camera.App;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.MainActivity;
import webrtc.security.camera.ui.activities.WinCamera.CameraActivity;
import webrtc.security.camera.ui.activities.settings.info.AppInfoActivity;

public class SettingsActivity extends BackupBaseActivity {

    public ConstraintLayout homeLayout;
    public ConstraintLayout changeLanguageLayout;
    public ConstraintLayout aboutLayout;
    public TextView settingsTitle;
    public TextView languageLabel;
    public TextView englishLabel;
    public TextView rebootLabel;
    public ImageView increaseTimeButton;
    public ImageView decreaseTimeButton;

    public TextView timeValueText;
    public TextView aboutLabel;

    /**
     * Both fields use the same default preferences file. The editor is created once and reused for
     * every apply in the click handlers.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public TextView saveButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.prefs = this.getSharedPreferences(
                androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        this.prefsEditor = this.getSharedPreferences(
                androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE).edit();


        // -1 marks a missing key, so the first launch stores 999, the same default every later
        // read uses.
        if(prefs.getInt("time", -1) == -1){
            prefsEditor.putInt("time", 999);
            prefsEditor.apply();
        }

        App.getInstance().configureLocale(this);

        setContentView(R.layout.activity_settings);

        this.changeLanguageLayout = this.findViewById(R.id.changeLanguage);
        this.aboutLayout = this.findViewById(R.id.about);
        this.rebootLabel = this.findViewById(R.id.reboot1);
        this.timeValueText  = this.findViewById(R.id.reboot2);
        this.languageLabel = this.findViewById(R.id.language);
        this.aboutLabel = this.findViewById(R.id.language3);
        this.settingsTitle = this.findViewById(R.id.textView);
        this.decreaseTimeButton = findViewById(R.id.imageView4);
        this.increaseTimeButton = findViewById(R.id.imageView5);

        timeValueText.setText("" + prefs.getInt("time", 999));

        this.decreaseTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int time = prefs.getInt("time", 999);

                // Lower bound is 1: at 1 the tap does nothing, and at 5 it stores 4.
                if((time - 1) >= 1) {
                    prefsEditor.putInt("time", time - 1);
                    prefsEditor.apply();
                    // apply updates the in-memory preferences at once, so reading the value back
                    // shows the new number.
                    timeValueText.setText("" + prefs.getInt("time", time));
                }
            }
        });
        this.increaseTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int time = prefs.getInt("time", 999);

                // Upper bound is 1500: at 1500 the tap is ignored, and at 999 it stores 1000.
                if((time + 1) <= 1500) {
                    prefsEditor.putInt("time", time + 1);
                    prefsEditor.apply();
                    timeValueText.setText("" + prefs.getInt("time", time));
                }
            }
        });


        this.englishLabel = this.findViewById(R.id.language2);


        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, AppInfoActivity.class);
                startActivity(intent);
            }
        });

        changeLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a stored "ru" switches to English. Any other value, including the "en"
                // default for a missing key, switches to Russian, so each tap flips the language.
                if (getSharedPreferences("lang", Context.MODE_PRIVATE)
                        .getString("lang", "en").equals("ru")){
                    LanguagePreferences.setLanguage("en");
                    SharedPreferences.Editor editor = getSharedPreferences("lang", Context.MODE_PRIVATE).edit();
                    editor.putString("lang","en");
                    editor.apply();
                }else{
                    SharedPreferences.Editor editor = getSharedPreferences("lang", Context.MODE_PRIVATE).edit();
                    editor.putString("lang","ru");
                    editor.apply();
                    LanguagePreferences.setLanguage("ru");
                }
                // Both branches above have just set the language in LanguagePreferences, so the
                // locale is built from the new choice.
                final Locale new_locale = new Locale(LanguagePreferences.getLanguage()); // for example Locale("en")
                final Resources res = getResources();
                final DisplayMetrics dm = res.getDisplayMetrics();
                final Configuration conf = res.getConfiguration();
                conf.locale = new_locale;
                res.updateConfiguration(conf, dm);
                // Called directly so the labels are reloaded in the new locale without recreating
                // the activity.
                onConfigurationChanged(conf);
            }
        });
        this.homeLayout = findViewById(R.id.home);


        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(SettingsActivity.this, homeLayout);
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        final Intent intent;
                        // The menu item with id one opens CameraActivity and any other item opens
                        // MainActivity. Settings closes either way.
                        if(item.getItemId() == R.id.one) {
                            intent = new Intent(SettingsActivity.this, CameraActivity.class);
                        } else {
                            intent = new Intent(SettingsActivity.this, MainActivity.class);
                        }
                        startActivity(intent);
                        finish();
                        return true;
                    }
                });
                popup.show();
            }
        });

        this.saveButton = findViewById(R.id.save);

        // The button only goes back; each time change was already stored when it was tapped.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final RelativeLayout bottom = findViewById(R.id.bottom);

        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link through ACTION_VIEW, which lets the system choose an app to show
                // it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/"));
                startActivity(i);
            }
        });

        super.setupToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_activity_settings);
        }



    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the fixed text labels are reloaded; the numeric time value is left as it is.
        rebootLabel.setText(R.string.reboot_str);
        settingsTitle.setText(R.string.settings);
        languageLabel.setText(R.string.language);
        englishLabel.setText(R.string.english);
        aboutLabel.setText(R.string.label_about_app);
        saveButton.setText(R.string.back);

        super.onConfigurationChanged(newConfig);
    }

}
