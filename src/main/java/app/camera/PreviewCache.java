/*
 * Holds a static map from preview file names to bitmaps and looks up a camera's preview by
 * scanning the keys case-insensitively under the class lock. It returns null when the camera has
 * no preview name or when no key matches.
 */
package app.camera;

import android.graphics.Bitmap;

import model.CameraConfig;

import java.util.HashMap;
import java.util.Map;

public final class PreviewCache {

    public static HashMap<String, Bitmap> cache = new HashMap<>();

    public static Bitmap getPreview(CameraConfig cameraConfig) {
        if (cameraConfig.previewImg == null) {
            return null;
        }

        synchronized (PreviewCache.class) {
            Bitmap preview = null;
            for (Map.Entry<String, Bitmap> entry : cache.entrySet()) {
                if (cameraConfig.previewImg.equalsIgnoreCase(entry.getKey())) {
                    preview = entry.getValue();
                    break;
                }
            }

            return preview;
        }
    }

}
