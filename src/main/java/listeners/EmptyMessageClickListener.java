/*
 * Adds no behaviour of its own: onClick is inherited, so a tap on the empty message starts
 * AddCameraActivity through the given MainActivity.
 */
package listeners;

import webrtc.security.camera.ui.activities.MainActivity;

/**
 * Opens the add-camera screen from the camera list's empty message, as the add button does.
 */
public final class EmptyMessageClickListener extends AddCameraClickListener {

    public EmptyMessageClickListener(MainActivity activity) {
        super(activity);
    }
}
