/*
 * Process-wide helper bound to the application context that exposes the default shared preferences
 * and the directories for backups and cache. getInstance creates it once, and DataManager uses
 * getCacheDir to check whether stored preview files still exist.
 */
package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import java.io.File;

public final class StorageHelper {
    public Context context;
    public SharedPreferences preferences;
    public static StorageHelper instance;

    public StorageHelper(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public static synchronized StorageHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context avoids holding on to an activity.
            instance = new StorageHelper(context.getApplicationContext());
        }

        return instance;
    }

    public final File getBackupDirectory() {
        File backupDir;
        // On API 30 and above without all-files access, backups stay in the app-specific external
        // directory.
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            backupDir = new File(context.getExternalFilesDir(null), "Backups");
        } else {
            String externalFilesDirPath = context.getExternalFilesDir(null).getAbsolutePath();
            String str = File.separator + "Android";
            // Cuts the app-specific part away to reach the storage root, for example
            // "/storage/emulated/0/Android/data/x/files" becomes "/storage/emulated/0", so backups
            // land in a fixed app folder there.
            if (externalFilesDirPath.contains(str)) {
                externalFilesDirPath = externalFilesDirPath.split(str)[0];
            }
            StringBuilder sb = new StringBuilder();
            sb.append("RTSP Player");
            sb.append(File.separator);
            sb.append("Backups");
            backupDir = new File(externalFilesDirPath, sb.toString());
        }
        return backupDir;
    }

    public final File getCacheDir() {
        return this.context.getCacheDir();
    }

}
