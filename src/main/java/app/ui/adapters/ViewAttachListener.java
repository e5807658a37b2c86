/*
 * Ties a CameraListener's registration to a view's window attachment. The listener is added to the
 * camera's listeners list when the view attaches and removed when it detaches. A detached view
 * therefore stops receiving camera change calls until it attaches again.
 */
package app.ui.adapters;

import android.util.Log;
import android.view.View;

import app.listeners.CameraListener;
import model.CameraConfig;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final CameraConfig camera;
    public final CameraListener cameraListener;

    public ViewAttachListener(CameraConfig camera, CameraListener cameraListener)
    {
        this.camera = camera;
        this.cameraListener = cameraListener;
    }

    @Override
    public void onViewAttachedToWindow(View v)
    {
        camera.listeners.add(cameraListener);
    }

    @Override
    public void onViewDetachedFromWindow(View v)
    {
        Log.d("ListAdapter", "onViewDetachedFromWindow");
        camera.listeners.remove(cameraListener);
    }
}
