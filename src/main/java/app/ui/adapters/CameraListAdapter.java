/*
 * Builds one row per CameraConfig for the camera list. Each row shows the camera name and a
 * preview image, opens the watch screen on tap, and offers a popup menu to duplicate, edit, remove
 * or watch the camera. A preview comes from PreviewCache when present; otherwise a load request
 * goes as a message to the DataManager's PreviewLoader handler, which reports back through a
 * callback that fills the icon. While a row is attached to a window, it is registered on its
 * camera's listeners so the shown name follows changes.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.List;
import java.util.Objects;

import app.camera.DataManager;
import app.camera.PreviewCache;
import app.dialogs.CancelListener;
import app.dialogs.RemoveListener;
import app.listeners.CameraClickListener;
import app.listeners.CameraMenuListener;
import base.CameraActivityBase;
import loaders.PreviewLoader;
import model.CameraConfig;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.MainActivity;
import webrtc.security.camera.ui.activities.mgmt.AddCameraActivity;
import webrtc.security.camera.ui.activities.mgmt.EditCameraActivity;

@SuppressWarnings("FieldMayBeFinal")
public final class CameraListAdapter extends ArrayAdapter<CameraConfig> {

    /**
     * Read directly by getCount and getView for each position.
     */
    public List<CameraConfig> cameras;

    /**
     * Row taps cast this to MainActivity, so any listener set here must be one. When it is null,
     * taps do nothing.
     */
    @Nullable
    public CameraClickListener clickListener;

    /**
     * Menu item clicks cast this to MainActivity. When it is null, menu clicks do nothing and
     * return false.
     */
    @Nullable
    public CameraMenuListener menuListener;

    public DataManager dataManager;

    public CameraListAdapter(Context context, List<CameraConfig> cameras)
    {
        super(context, -1, cameras);
        this.cameras = cameras;

        // Fetched once per adapter. getView reads its previewLoader and stops with
        // NullPointerException if this field is null.
        dataManager = DataManager.getInstanceAsync(context.getApplicationContext(), null);
    }

    @Override
    public int getCount()
    {
        return cameras.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        return super.getDropDownView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        CameraConfig camera = cameras.get(position);

        // Inflate the item view
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and convertView is not used, so every row gets its
        // own popup menu, listeners and preview request.
        View cameraView = inflater.inflate(R.layout.item_view_camera, parent, false);

        // Find the UI elements
        TextView name = cameraView.findViewById(R.id.name);
        ImageView icon = cameraView.findViewById(R.id.icon);
        ImageView icon2 = cameraView.findViewById(R.id.icon2);
        ImageButton menuButton = cameraView.findViewById(R.id.itemMenu);

        // Inflate the Popup using XML file
        PopupMenu menu = new PopupMenu(new ContextThemeWrapper(cameraView.getContext(), R.style.AppTheme_Default_PopupMenu), menuButton);
        Menu menuOpts = menu.getMenu();
        menu.getMenuInflater().inflate(R.menu.menu_camera_item, menuOpts);

        // Populate the view
        name.setText(camera.name);

        // Tapping the row opens the watch screen for this camera, built by the same intent helper
        // as the watch menu item.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                CameraClickListener listener = clickListener;
                if (listener != null) {
                    Context context = (MainActivity) listener;
                    context.startActivity(CameraActivityBase.createWatchIntent(context.getApplicationContext(), camera));
                }
            }
        });

        // Long press and the row's menu button both show this same PopupMenu instance.
        cameraView.setOnLongClickListener(new CameraLongClickListener(menu));
        menuButton.setOnClickListener(new CameraMenuClickListener(menu));

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                CameraMenuListener listener = menuListener;
                if (listener != null) {
                    MainActivity activity = (MainActivity) listener;
                    Intent intent;
                    // Duplicate and edit only choose the activity class and fall through to the
                    // shared code below. Remove, watch and unknown ids return from inside their
                    // cases.
                    switch (item.getItemId()) {
                        case R.id.duplicate:
                            intent = new Intent(activity.getApplicationContext(), AddCameraActivity.class);
                            break;
                        case R.id.edit:
                            intent = new Intent(activity.getApplicationContext(), EditCameraActivity.class);
                            break;
                        case R.id.remove:
                            // Nothing is removed here. The dialog's Yes button hands the activity
                            // and camera to RemoveListener, and Cancel goes to CancelListener.
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.dialog_remove_title)
                                    .setMessage(R.string.dialog_remove_message)
                                    .setPositiveButton(R.string.yes, new RemoveListener(activity, camera))
                                    .setNegativeButton(R.string.cancel, new CancelListener())
                                    .create()
                                    .show();
                            return false;
                        case R.id.watch:
                            activity.startActivity(CameraActivityBase.createWatchIntent(activity.getApplicationContext(), camera));
                            return false;
                        default:
                            return false;
                    }
                    // Both target activities receive the camera through its name in the
                    // camera_name extra.
                    intent.putExtra("camera_name", camera.name);
                    activity.startActivity(intent);
                }
                // Every path returns false, which reports the menu click to PopupMenu as not
                // consumed.
                return false;
            }
        });

        // Called with either the cached or the loaded bitmap. It sets the main icon and switches
        // both icons to center-crop.
        PreviewLoader.LoadCallback loadFinished = new PreviewLoader.LoadCallback() {
            @Override
            public void onLoaded(PreviewLoader.Request request, Bitmap image)
            {
                Log.d("ListAdapter", "Loading " + request.camera.previewImg);

                icon.setImageBitmap(image);
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                icon2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        };

        PreviewLoader.Request request = new PreviewLoader.Request(camera, loadFinished);
        DataManager loader = dataManager;
        Objects.requireNonNull(loader);

        // Show a cached preview, or queue the preview for loading
        String previewImg = request.camera.previewImg;
        // A camera with a null or empty previewImg skips preview loading, and its icons stay as
        // inflated.
        if (previewImg != null && !"".equals(previewImg)) {
            Bitmap cached = PreviewCache.getPreview(request.camera);
            if (cached != null) {
                // A cached bitmap is delivered synchronously through the same callback, before
                // getView returns.
                request.callback.onLoaded(request, cached);
            } else {
                CameraConfig requestCamera = request.camera;
                String url;
                Message message;
                // A load request is a Message with what = 1 and the Request as obj. No message is
                // built if the camera, callback or URL is missing.
                if (requestCamera != null && request.callback != null
                        && (url = requestCamera.previewImg) != null && !url.equalsIgnoreCase("")) {
                    message = new Message();
                    message.what = 1;
                    message.obj = request;
                } else {
                    message = null;
                }
                if (message != null) {
                    PreviewLoader previewLoader = loader.previewLoader;
                    // hasMessages compares obj by reference. It skips sending only while a message
                    // holding this same Request object is still queued.
                    if (!previewLoader.handler.hasMessages(1, message.obj)) {
                        previewLoader.handler.sendMessage(message);
                    }
                }
            }
        }

        // NameUpdater copies camera.name into the name TextView. ViewAttachListener adds it to
        // camera.listeners on attach and removes it on detach, so only attached rows get name
        // updates.
        NameUpdater nameUpdater = new NameUpdater(name, camera);
        cameraView.addOnAttachStateChangeListener(new ViewAttachListener(camera, nameUpdater));

        // Return the completed view to render on screen
        return cameraView;
    }
}
