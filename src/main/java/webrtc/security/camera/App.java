package webrtc.security.camera;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import app.preferences.LanguagePreferences;

import app.camera.StorageHelper;

import java.util.Locale;

/**
 * Application subclass whose instance is published through the static field once onCreate has run.
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        StorageHelper storageHelper = StorageHelper.getInstance(this);
        // A missing "theme" key is treated as "2".
        String theme = storageHelper.preferences.getString("theme", "2");

        // "1" selects night mode, "2" day mode, anything else follows the system
        switch (theme) {
            case "1":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "2":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        // Assigned only after the theme is applied, so getInstance returns null until then.
        instance = this;
    }

    public synchronized static App getInstance() {
        return instance;
    }

    public void configureLocale(Context context) {
        String lang = LanguagePreferences.getLanguage();
        final Locale locale = new Locale(lang);        // getting the Locale
        // Locale.setDefault changes the default locale for the whole process, not only for this
        // context.
        Locale.setDefault(locale);                   // setting the default Locale with the new created one
        final Resources resources = context.getResources();              // accessing the current app's resources
        final Configuration configuration = resources.getConfiguration();  // get the application configuration object
        context.createConfigurationContext(configuration);     // create a new context with the updated configuration
        configuration.locale = locale;                         // setting the new locale with the configuration
        // Only the resources of the passed context get the new locale, so every activity has to
        // call this itself.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
