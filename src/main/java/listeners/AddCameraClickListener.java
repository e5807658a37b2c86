/*
 * Starts AddCameraActivity when clicked. The MainActivity given at construction is both the
 * Intent's context and the activity that launches it, and EmptyMessageClickListener reuses this
 * click unchanged.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import webrtc.security.camera.ui.activities.MainActivity;
import webrtc.security.camera.ui.activities.mgmt.AddCameraActivity;

/**
 * Opens the add-camera screen from the camera list's add button.
 */
public class AddCameraClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddCameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AddCameraActivity.class));
    }
}
