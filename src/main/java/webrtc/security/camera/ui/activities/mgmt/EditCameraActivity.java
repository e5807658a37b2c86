/*
 * Edits an existing camera entry. onCreate looks up the camera by the name passed in the intent
 * and closes at once if none matches; otherwise it fills the shared add/edit form from a copy.
 * saveChanges validates the form, finds the stored camera again by its original name and writes
 * each field back onto it. It then notifies that camera's listeners and saves through dataManager
 * before closing. validateName lets the name stay unchanged but rejects a name used by another
 * camera, and openPreview starts a preview for the copy when the URL passes the check.
 */
package webrtc.security.camera.ui.activities.mgmt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import model.CameraConfig;

import app.listeners.CameraListener;

import base.AddEditCameraActivityBase;
import base.CameraActivityBase;

import webrtc.security.camera.R;

/**
 * The type Edit camera activity.
 */
public class EditCameraActivity extends AddEditCameraActivityBase {
    /**
     * This is the name the camera had when the screen opened, and it stays the lookup key even
     * after the name field is edited.
     */
    public String cameraName;
    public CameraConfig camera;

    public ConstraintLayout homeLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addedit_camera);

        this.cameraName = this.getIntent().getStringExtra("camera_name");
        this.camera = dataManager.findCamera(this.cameraName);

        // A missing extra or an unknown name ends the screen before any view is set up.
        if (this.camera == null) {
            this.finish();
            return;
        }

        // Edit a copy so the stored camera only changes on save
        currentCamera = this.camera = new CameraConfig(this.camera);
        super.initViews();

        setScreenTitle(R.string.title_activity_edit_camera);
        populateFields();

        homeLayout = findViewById(R.id.home);
    }

    @Override
    public final void saveChanges() {
        if (!validateInputs()) {
            return;
        }
        final CameraConfig cameraConfig = collectCameraConfig();
        // The lookup uses the original name, so a rename still finds the entry; if the entry is
        // gone, nothing is saved but the screen still closes.
        final CameraConfig existingCamera = dataManager.findCamera(this.cameraName);
        if (existingCamera != null) {
            // The fields are copied onto the stored object rather than replacing it, so that
            // object keeps its listener list.
            existingCamera.name = cameraConfig.name;
            existingCamera.url = cameraConfig.url;
            existingCamera.userName = cameraConfig.userName;
            existingCamera.password = cameraConfig.password;
            existingCamera.resolution = cameraConfig.resolution;
            existingCamera.quality = cameraConfig.quality;
            existingCamera.codec = cameraConfig.codec;
            existingCamera.transport = cameraConfig.transport;
            existingCamera.orientation = cameraConfig.orientation;
            existingCamera.audio = cameraConfig.audio;
            existingCamera.flash = cameraConfig.flash;
            // Notify listeners of the change, dropping null entries
            for (CameraListener listener : existingCamera.listeners) {
                if (listener == null) {
                    existingCamera.listeners.remove(listener);
                    continue;
                }
                listener.onChanged();
            }
            // The save happens after the listeners have run, and only when the stored camera was
            // found.
            dataManager.save();
        }

        this.finish();
    }

    @Override
    public final String validateName() {
        final CameraConfig existingCamera = dataManager.findCamera(text(this.nameInput));

        // For example, a camera opened as "Door" may keep "Door", since the match is itself;
        // typing "Yard" while another camera is named "Yard" returns the error.
        if (existingCamera != null && !existingCamera.name.equals(this.cameraName)) {
            return this.getResources().getString(R.string.camera_name_is_used);
        }

        // The base class checks still run whenever the name is not taken by another camera.
        return super.validateName();
    }

    @Override
    public final void openPreview() {
        if (!validateUrl(false)) {
            Toast.makeText(this, this.getResources().getString(R.string.incorrect_camera_url), Toast.LENGTH_SHORT).show();
            return;
        }

        // The preview gets this.camera, the copy made in onCreate, and collectCameraConfig is not
        // called here.
        Intent intent = CameraActivityBase.createIntent(this.getApplicationContext(), this.camera);
        this.startActivity(intent);
    }
}
