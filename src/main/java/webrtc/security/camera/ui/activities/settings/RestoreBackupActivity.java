/*
 * Lists backup files and lets the user restore one by tapping it or delete one by long-pressing
 * it. onCreate sets up an empty BackupListAdapter and installs the click handlers. It starts a
 * ScanBackupsRunnable on a worker thread only when checkStoragePermission reports read access;
 * otherwise onRequestPermissionsResult starts the scan once access is granted. A tap runs a
 * RestoreBackupRunnable for that list position, and the progress bar's visibility serves as the
 * busy flag.
 */
package webrtc.security.camera.ui.activities.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import base.BackupBaseActivity;

import app.ui.adapters.BackupListAdapter;

import backup.RestoreBackupRunnable;

import backup.ScanBackupsRunnable;

import compat.PermissionHelper;

import webrtc.security.camera.R;

public class RestoreBackupActivity extends BackupBaseActivity {
    public static final int defaultValue = 0;

    public ListView backupListView;
    public ProgressBar progressBar;
    public BackupListAdapter backupAdapter;

    /**
     * Set on the first denied permission result. A later denial opens the app details settings as
     * well as showing the rationale.
     */
    public boolean permissionRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_backup);

        super.setupToolbar();

        // find views
        backupListView = findViewById(R.id.lvBackups);
        progressBar = findViewById(R.id.progressBar);

        // Starts empty; the list is filled later by the scan, which is handed this activity.
        backupAdapter = new BackupListAdapter(this, new ArrayList<String>());
        backupListView.setAdapter(backupAdapter);

        backupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A visible progress bar means a restore is already running, so further taps are
                // ignored until it is hidden again.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);

                Thread thread = new Thread(new RestoreBackupRunnable(RestoreBackupActivity.this, position));
                thread.start();
            }
        });

        backupListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position > -1) {
                    new AlertDialog.Builder(RestoreBackupActivity.this)
                            .setTitle(getResources().getString(R.string.dialog_alert_delete_title))
                            .setMessage(getResources().getString(R.string.are_your_sure))
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Permission is checked again when the user confirms. If it is
                                    // missing, nothing is deleted and the request or settings flow
                                    // starts instead. A later grant only triggers a scan, not this
                                    // pending delete.
                                    if (!checkStoragePermission()) {
                                        return;
                                    }

                                    // The adapter item at the long-pressed position is a file
                                    // name, resolved against the backup directory.
                                    File file = new File(appSettings.getBackupDirectory(),
                                            backupAdapter.getItem(position));
                                    // A file that stays keeps its entry in the list.
                                    if (!file.delete()) {
                                        return;
                                    }
                                    // The entry is removed by index only after a successful
                                    // delete, which keeps the list matching the directory.
                                    backupAdapter.items.remove(position);
                                    backupAdapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create()
                            .show();
                }

                return true;
            }
        });

        setToolbarTitle(R.string.title_activity_restore_backup);

        if (checkStoragePermission()) {
            Thread thread = new Thread(new ScanBackupsRunnable(this));
            thread.start();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        boolean isGranted = false;
        for (int i = 0; i < grantResults.length; i++) {
            // Only the read permission counts. An empty result from an interrupted request is
            // treated as denied.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isGranted = true;
                    break;
                }
            }
        }

        if (isGranted) {
            Thread thread = new Thread(new ScanBackupsRunnable(this));
            thread.start();
        } else {
            // The first denial only records the flag; a later one opens the app details settings.
            // The rationale toast is shown either way.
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
     * Returns true from Android R onward or when read access is already granted. Otherwise it
     * shows the rationale and opens app details after an earlier denial, or requests the
     * permission with code 1, and returns false so the caller stops.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, R.string.permissions_storage_rationale, Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                return false;
            }
        }
        return true;
    }
}
