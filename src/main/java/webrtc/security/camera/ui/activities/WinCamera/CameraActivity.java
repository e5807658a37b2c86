/*
 * Loads the camera page into a JavaScript-enabled MediaWebView, answers its capture permission
 * requests, starts ServiceKeepLive and schedules reload on the main-thread handler. reload reposts
 * itself, so the page reloads once per period until onDestroy removes it. The period is read again
 * each time, so a changed setting applies from the next reload on.
 */
package webrtc.security.camera.ui.activities.WinCamera;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import webrtc.security.camera.R;
import webrtc.security.camera.ServiceKeepLive;
import webrtc.security.camera.ui.activities.WinPreview.PreviewActivity;

/**
 * Camera mode: the phone streams its camera through the service's camera page, kept alive by
 * ServiceKeepLive while this screen is open. The page reloads every "time" minutes.
 */
public class CameraActivity extends AppCompatActivity {

    public static final String CAMERA_URL = "https://stream-viewer.example/camera";

    public MediaWebView webView;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable reload = new Runnable() {
        @Override
        public void run() {
            webView.reload();
            handler.postDelayed(this, reloadMillis());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only requests from an origin that PreviewActivity.isViewerOrigin accepts get anything,
        // and of those only video and audio capture are granted; other resources in the same
        // request are left out.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The camera page is served from the viewer's origin.
                if (!PreviewActivity.isViewerOrigin(request.getOrigin())) {
                    request.deny();
                    return;
                }
                ArrayList<String> granted = new ArrayList<>();
                for (String resource : request.getResources()) {
                    if (resource.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                            || resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        granted.add(resource);
                    }
                }
                request.grant(granted.toArray(new String[0]));
            }
        });
        webView.loadUrl(CAMERA_URL);

        Intent service = new Intent(this, ServiceKeepLive.class);
        // From Android O the platform requires startForegroundService for this start, and the
        // service must then call startForeground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
        // The first reload comes one full period after the initial load.
        handler.postDelayed(reload, reloadMillis());
    }

    /**
     * The reboot time kept by the Settings screen, in minutes.
     */
    public long reloadMillis() {
        // getInt yields minutes as an int, and multiplying by the long 60_000L keeps large
        // settings from overflowing int. The default 999 gives 59,940,000 ms, and a setting of 5
        // gives 300,000 ms.
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("time", 999) * 60_000L;
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed first, so a pending reload cannot run against the destroyed
        // WebView.
        handler.removeCallbacks(reload);
        stopService(new Intent(this, ServiceKeepLive.class));
        webView.destroy();
        super.onDestroy();
    }
}
