/*
 * Builds the intents that open a camera viewer and plays a camera's stream with MediaPlayer.
 * onCreate reads the name and URL from the intent extras, shows a ZoomableTextureView, and starts
 * preparing the player without waiting; the player starts itself once prepared. The surface
 * callbacks attach and detach the player's output as the texture appears and goes, and onDestroy
 * releases the player.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import model.CameraConfig;
import webrtc.security.camera.ui.activities.WinPreview.PreviewActivity;
import webrtc.security.camera.ui.activities.camerapreviews.TextureViewPreviewCameraActivity;
import webrtc.security.camera.ui.views.surfaces.ZoomableTextureView;

/**
 * The RTSP viewer: plays the camera's url full screen on a ZoomableTextureView, where a pinch
 * zooms and a drag pans the picture.
 */
public class CameraActivityBase extends AppCompatActivity implements TextureView.SurfaceTextureListener {
    /**
     * createIntent writes these keys and onCreate reads them, so the two must stay the same.
     */
    public static final String EXTRA_NAME = "camera_name";
    public static final String EXTRA_URL = "camera_url";

    public ZoomableTextureView textureView;
    public MediaPlayer player;

    /**
     * The RTSP viewer for this camera as it is, stored or not.
     */
    public static Intent createIntent(Context context, CameraConfig camera) {
        // Only the name and URL travel in the intent; the other camera fields do not reach the
        // viewer.
        Intent intent = new Intent(context, TextureViewPreviewCameraActivity.class);
        intent.putExtra(EXTRA_NAME, camera.name);
        intent.putExtra(EXTRA_URL, camera.url);
        return intent;
    }

    /**
     * A camera added by scanning (it has a serverUrl) is watched in the WebRTC viewer, any other in
     * the RTSP viewer.
     */
    public static Intent createWatchIntent(Context context, CameraConfig camera) {
        // A null or empty serverUrl falls through to the RTSP viewer.
        if (camera.serverUrl != null && !camera.serverUrl.isEmpty()) {
            Intent intent = new Intent(context, PreviewActivity.class);
            // This key is a literal, not EXTRA_URL, so it has to match whatever PreviewActivity
            // reads.
            intent.putExtra("cameraUrl", camera.serverUrl);
            return intent;
        }
        return createIntent(context, camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        textureView = new ZoomableTextureView(this, null);
        textureView.setSurfaceTextureListener(this);
        setContentView(textureView);

        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        try {
            player.setDataSource(getIntent().getStringExtra(EXTRA_URL));
            // prepareAsync returns at once; preparation may end before or after the surface
            // arrives, because the two are set independently.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.d("CameraActivityBase", "Can not play " + getIntent().getStringExtra(EXTRA_URL), e);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each texture the view provides, so the output is attached again
        // after the texture is recreated.
        player.setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        player.setSurface(null);
        // Returning true tells the TextureView that it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so it is the last call made on it.
        player.release();
    }
}
