/*
 * Gives the screens built on it the shared camera repository and settings in onCreate. They redraw
 * their camera list each time they return to the foreground, and again on the UI thread whenever
 * onDataChanged is called, from whatever thread. The options menu opens the backup screens, and Up
 * simply finishes.
 */
package base;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.DataManager;
import app.camera.StorageHelper;
import listeners.DataChangeListener;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.settings.CreateBackupActivity;
import webrtc.security.camera.ui.activities.settings.RestoreBackupActivity;

/**
 * Base of the camera list, settings and backup screens: the shared camera repository and settings,
 * the action bar with its Up button, and the menu entries that open the backup screens.
 */
public class BackupBaseActivity extends AppCompatActivity implements DataChangeListener {
    public DataManager cameraRepository;
    public StorageHelper appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraRepository = DataManager.getInstance(this);
        appSettings = StorageHelper.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume picks up changes made while another screen was in front.
        refreshCameraList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the repository's listeners, so the repository no longer holds
        // or calls back a destroyed activity.
        cameraRepository.listeners.remove(this);
    }

    public void setupLayout() {
        setupToolbar();
    }

    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Subclasses that show the cameras redraw them here.
     */
    public void refreshCameraList() {
    }

    @Override
    public void onDataChanged() {
        // onDataChanged may be called off the UI thread, so the redraw is posted to it, since
        // views may only be changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshCameraList();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes, which returns to the screen below instead of starting a parent
            // screen.
            finish();
            return true;
        }
        if (item.getItemId() == R.id.createBackup) {
            startActivity(new Intent(this, CreateBackupActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.restoreBackup) {
            startActivity(new Intent(this, RestoreBackupActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
