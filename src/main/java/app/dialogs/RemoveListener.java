/*
 * Holds the screen and the camera chosen when the dialog was built, and acts on them only when the
 * button is pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

import model.CameraConfig;
import webrtc.security.camera.ui.activities.MainActivity;

/**
 * The Yes of the remove dialog: drops the camera from the repository, saves and refreshes the list.
 */
public final class RemoveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final CameraConfig camera;

    public RemoveListener(MainActivity activity, CameraConfig camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cameraRepository.getCameras().remove(camera);
        // Saved before the refresh, so the redrawn list and the stored one agree.
        activity.cameraRepository.save();
        activity.refreshCameraList();
    }
}
