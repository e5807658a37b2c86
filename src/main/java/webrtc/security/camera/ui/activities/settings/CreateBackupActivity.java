/*
 * Builds a JSON backup of the stored camera configurations, selected app preferences, or both, and
 * writes it to a file named by date and content in the backup directory. onCreate binds the views,
 * gives the create button a BackupClickListener built with this activity, shows the target path
 * and camera count, and enables the controls. startBackup checks storage write access below
 * Android R. It then disables the controls, serialises the data on a worker thread and posts the
 * result toast and enableControls back to the main looper. Once the write permission is granted,
 * onRequestPermissionsResult calls startBackup again.
 */
package webrtc.security.camera.ui.activities.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import base.BackupBaseActivity;

import backup.BackupClickListener;

import model.CameraConfig;

import compat.PermissionHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import webrtc.security.camera.R;

public class CreateBackupActivity extends BackupBaseActivity {
    public static final int defaultValue = 0;

    public CheckBox camerasCheckBox;
    public CheckBox settingsCheckBox;

    public TextView camerasCountView;
    public TextView pathView;

    public Button createButton;
    public ProgressBar progressBar;

    /**
     * Set on the first denied permission result. A later denial opens the app details settings as
     * well as showing the rationale.
     */
    public boolean permissionRequested = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_backup);

        super.setupToolbar();

        // find views
        camerasCheckBox = findViewById(R.id.cbCameras);
        settingsCheckBox = findViewById(R.id.cbSettings);

        camerasCountView = findViewById(R.id.tvNumberOfCameras);

        createButton = findViewById(R.id.buttonCreateBackup);
        progressBar = findViewById(R.id.progressBar);
        pathView = findViewById(R.id.tvPath);

        createButton.setOnClickListener(new BackupClickListener(this));
        updatePath();

        String strCamCount = getString(R.string.number_of_cameras) + ": " + cameraRepository.getCameras().size();
        camerasCountView.setText(strCamCount);

        // Cameras are preselected only when at least one exists. With none, enableControls never
        // enables this box either.
        if (cameraRepository.getCameras().size() > 0) {
            camerasCheckBox.setChecked(true);
        }

        setToolbarTitle(R.string.title_activity_create_backup);
        // Uses the same path that runs after a backup finishes, so the first state matches the
        // state after a backup and the progress bar starts hidden.
        enableControls();

    }

    public final void startBackup() {
        // Returns without any feedback when neither kind of data is selected.
        if (!(camerasCheckBox.isChecked() | settingsCheckBox.isChecked())) {
            return;
        }

        boolean isPermissionChecked = true;
        // From Android R onward no runtime write permission is checked and the backup goes ahead
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                isPermissionChecked = false;
                // shouldShowRequestPermissionRationale is true after an earlier denial; then the
                // rationale toast is shown and the app details screen opened. Otherwise the system
                // dialog is requested with code 1, and its answer arrives in
                // onRequestPermissionsResult.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, R.string.permissions_storage_rationale, Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        }

        // Without the permission the backup stops here; a later grant restarts it from
        // onRequestPermissionsResult.
        if (!isPermissionChecked){
            return;
        }

        // The controls are disabled before the worker starts so a second tap cannot launch a
        // parallel backup; the posted callback re-enables them through enableControls.
        camerasCheckBox.setEnabled(false);
        settingsCheckBox.setEnabled(false);
        createButton.setEnabled(false);

        progressBar.setVisibility(View.VISIBLE);

        // Bound to the main looper so the worker thread can show the toast and touch the views on
        // the UI thread.
        final Handler handler = new Handler(getMainLooper());

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;

                JSONObject backupObject = new JSONObject();

                // The checkbox states are read again on the worker thread; they were disabled
                // above, so they keep the values the user chose.
                if (camerasCheckBox.isChecked()) {
                    JSONArray arrCamerasConfigs = new JSONArray();

                    for(CameraConfig c : cameraRepository.getCameras()) {

                        JSONObject objCamera = new JSONObject();
                        try {
                            // Only non-null, non-empty fields are written, so a camera with just a
                            // name and url becomes a two-key object. The password goes into the
                            // JSON as plain text.
                            if (c.name != null && !c.name.isEmpty()) objCamera.put("name", c.name);
                            if (c.url != null && !c.url.isEmpty()) objCamera.put("url", c.url);
                            if (c.producer != null && !c.producer.isEmpty()) objCamera.put("producer", c.producer);
                            if (c.model != null && !c.model.isEmpty()) objCamera.put("model", c.model);
                            if (c.userName != null && !c.userName.isEmpty()) objCamera.put("userName", c.userName);
                            if (c.password != null && !c.password.isEmpty()) objCamera.put("password", c.password);
                            if (c.addressIp != null && !c.addressIp.isEmpty()) objCamera.put("addressIp", c.addressIp);
                            if (c.port != null && !c.port.isEmpty()) objCamera.put("port", c.port);
                            if (c.channel != null && !c.channel.isEmpty()) objCamera.put("channel", c.channel);
                            if (c.stream != null && !c.stream.isEmpty()) objCamera.put("stream", c.stream);
                            if (c.serverUrl != null && !c.serverUrl.isEmpty()) objCamera.put("serverUrl", c.serverUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON error ends the loop, so the failing camera and every later
                            // one are left out, while those already added stay in the array.
                            break;
                        }

                        arrCamerasConfigs.put(objCamera);
                    }

                    try {
                        backupObject.put("camerasData", arrCamerasConfigs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(settingsCheckBox.isChecked()) {
                    // settings
                    JSONObject objSettings = new JSONObject();

                    try {
                        // Each preference is read with a fallback default, so keys never written
                        // still produce a value; for example, a missing theme is saved as "2".
                        objSettings.put("theme", appSettings.preferences.
                                getString("theme", "2"));
                        objSettings.put("defaultOrientation", appSettings.preferences.
                                getString("defaultOrientation", "0"));
                        objSettings.put("orientationMode", appSettings.preferences.
                                getString("orientationMode", "0"));
                        objSettings.put("playerSurface", appSettings.preferences.
                                getString("playerSurface", "0"));
                        objSettings.put("generateCameratTumbnailOnce", appSettings.preferences.
                                getBoolean("generateCameratTumbnailOnce", true));
                        // These two entries are always written as fixed values rather than read
                        // from preferences.
                        objSettings.put("cachingBufferSize", 1000);
                        objSettings.put("hardwareAcceleration", true);
                        objSettings.put("avcodesFast", appSettings.preferences.
                                getBoolean("avcodesFast", false));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        backupObject.put("settings", objSettings);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // generate filename
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The name is the local time plus the chosen kinds. With both boxes checked it
                // becomes "<yyyy-MM-dd HH:mm:ss> - <cameras>, <settings>", using the localized
                // string resources.
                String backupName = sdf.format(new Date()) + " - ";

                // kinds of backed up data
                String strKinds = "";

                if (camerasCheckBox.isChecked()) {
                    strKinds += getString(R.string.cameras);
                }

                if (settingsCheckBox.isChecked()) {
                    // The separator is added only when cameras were already listed, so a
                    // settings-only backup has no leading comma.
                    if (!strKinds.isEmpty()) {
                        strKinds += ", ";
                    }
                    strKinds += getString(R.string.settings);
                }

                backupName += strKinds;

                // A file with the same name, meaning the same second and the same kinds, is
                // overwritten by the stream below.
                File file = new File(appSettings.getBackupDirectory(), backupName + ".json");

                // The results of mkdirs and createNewFile are not checked here. If the file still
                // cannot be opened, the FileOutputStream constructor throws and saved stays false.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Becomes true only after the whole JSON text has been written, and it decides
                // which toast is shown.
                boolean saved = false;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(backupObject.toString().getBytes());
                    saved = true;
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }

                // The stream is closed whether or not the write failed. A close error is only
                // logged and does not change saved.
                if (null != fileOutputStream ) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Log.d("CreateBackupActivity", backupName + ".json");
                Log.d("CreateBackupActivity", file.getAbsolutePath());

                // Copied into a final local so the anonymous Runnable posted to the main thread
                // can read it.
                final boolean success = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                success ? R.string.success_created : R.string.error_created, Toast.LENGTH_SHORT)
                                .show();
                        enableControls();
                    }
                });
            }
        });

        thread.start();
    }

    /**
     * Shows the backup directory cut to start at its "/Android" segment, or failing that at
     * "/RTSP"; a path with neither is shown in full. For example,
     * "/storage/emulated/0/Android/data/x/files" shows as "/Android/data/x/files".
     */
    public final void updatePath() {
        String strPath = appSettings.getBackupDirectory().getPath();
        String slash = File.separator;
        int indexStart = strPath.indexOf(slash + "Android");
        if (indexStart > -1) {
            strPath = strPath.substring(indexStart);
        } else {
            indexStart = strPath.indexOf(slash + "RTSP");
            if (indexStart > -1) {
                strPath = strPath.substring(indexStart);
            }
        }

        pathView.setText(strPath);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        updatePath();
        boolean isGranted = false;
        // Scans the paired arrays for the write permission only and ignores any others. An empty
        // result counts as denied.
        for (int i = 0; i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isGranted = true;
                    break;
                }
            }
        }

        if (isGranted) {
            startBackup();
        } else {
            // The first denial only records the flag. A later denial in the same activity instance
            // opens the app details settings. The rationale toast is shown in both cases.
            if (!permissionRequested) {
                permissionRequested = true;
            } else {
                // go to the app info settings
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            Toast.makeText(this, R.string.permissions_storage_rationale, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Re-enables the form after onCreate and after each backup and hides the progress bar. The
     * cameras box is enabled only when cameras exist; with none it keeps whatever enabled state it
     * already had.
     */
    public final void enableControls() {
        if (cameraRepository.getCameras().size() > 0) {
            camerasCheckBox.setEnabled(true);
        }
        settingsCheckBox.setEnabled(true);
        createButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
