/*
 * Camera change listener that copies the camera's name into the given TextView on each onChanged
 * call. It reads camera.name when called, so the latest name is shown.
 */
package app.ui.adapters;

import android.widget.TextView;

import app.listeners.CameraListener;
import model.CameraConfig;

public final class NameUpdater implements CameraListener {

    public final CameraConfig camera;
    public final TextView nameView;

    public NameUpdater(TextView nameView, CameraConfig camera)
    {
        this.nameView = nameView;
        this.camera = camera;
    }

    @Override
    public void onChanged()
    {
        nameView.setText(camera.name);
    }
}
