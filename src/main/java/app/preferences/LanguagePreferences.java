/*
 * Reads and writes the app's language code under the key app_language_id. It uses the default
 * SharedPreferences of the application context obtained through App.getInstance(). getLanguage
 * returns "en" when no value is stored.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import webrtc.security.camera.App;

public final class LanguagePreferences {

    public static SharedPreferences getPreferences()
    {
        Context context = App.getInstance().getApplicationContext();
        if (PreferenceManager.getDefaultSharedPreferences(context) != null)
            return PreferenceManager.getDefaultSharedPreferences(context);
        return null;
    }

    public static String getLanguage()
    {
        return getPreferences().getString("app_language_id", "en");
    }

    public static void setLanguage(String language)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("app_language_id", language);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLanguage sees the new value.
        editor.apply();
    }
}
