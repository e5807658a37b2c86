package webrtc.security.camera.ui.activities.camerapreviews;

import base.CameraActivityBase;

/**
 * The type TextureView preview camera activity.
 */
public class TextureViewPreviewCameraActivity extends CameraActivityBase {
}
