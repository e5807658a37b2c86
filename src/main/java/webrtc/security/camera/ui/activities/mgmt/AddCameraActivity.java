/*
 * currentCamera is built before initViews and populateFields run, and saveChanges appends the
 * collected camera to DataManager's list once the inputs validate. The stored server id is removed
 * as soon as it is copied, so a later add starts without it.
 */
package webrtc.security.camera.ui.activities.mgmt;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

import base.AddEditCameraActivityBase;
import model.CameraConfig;
import webrtc.security.camera.R;

/**
 * A new camera; with the extra camera_name the form starts from a copy of that camera. A server
 * id stored by the scanner fills the serverUrl once.
 */
public class AddCameraActivity extends AddEditCameraActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addedit_camera);

        CameraConfig source = dataManager.findCamera(getIntent().getStringExtra("camera_name"));
        currentCamera = source != null ? new CameraConfig(source) : new CameraConfig(new JSONObject());

        SharedPreferences scanned = getSharedPreferences("server_id", MODE_PRIVATE);
        String serverId = scanned.getString("server_id", "");
        if (!serverId.isEmpty()) {
            currentCamera.serverUrl = serverId;
            scanned.edit().remove("server_id").apply();
        }

        initViews();
        setScreenTitle(R.string.title_activity_add_camera);
        populateFields();
    }

    @Override
    public final String validateName() {
        // A copy keeps its source's name, so it is refused here until renamed; only a free name
        // reaches the base checks.
        if (dataManager.findCamera(text(nameInput)) != null) {
            return getResources().getString(R.string.camera_name_is_used);
        }
        return super.validateName();
    }

    @Override
    public final void saveChanges() {
        // Invalid input keeps the screen open with nothing stored.
        if (!validateInputs()) {
            return;
        }
        // save runs before notifyListeners and finish comes last, so listeners run with the new
        // camera already in the list.
        dataManager.getCameras().add(collectCameraConfig());
        dataManager.save();
        dataManager.notifyListeners();
        finish();
    }
}
