package webrtc.security.camera.ui.activities.WinPreview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;

import webview.WebViewHelper;

import webrtc.security.camera.App;
import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.WinCamera.MediaWebView;

/**
 * Shows one camera's stream in the viewer web page. Capture permissions go only to the viewer's
 * origin, and page buttons are pressed through injected JavaScript.
 */
public class PreviewActivity extends AppCompatActivity {

    public String TAG = "TEST";
    public Button muteButton;

    private static final String VIEWER_URL = "https://stream-viewer.example/";

    // WebView instances
    public MediaWebView webView = null;


    public boolean muteArmed = true;
    /** Posts the mute tap after a page loads; what is pending is dropped when the screen is destroyed. */
    public final Handler handler = new Handler();
    /**
     * Camera path appended to the viewer URL.
     */
    public String cameraUrl;

    /**
     * Overridden method of activity lifecycle.
     *
     * @param bundle the bundle
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App.getInstance().configureLocale(this);
        setContentView(R.layout.activity_preview);
        // A null bundle means a fresh launch, so the path comes from the intent extras; otherwise
        // it comes from the saved state.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                cameraUrl = null;
            } else {
                cameraUrl= extras.getString("cameraUrl");
            }
        } else {
            cameraUrl = (String) bundle.getSerializable("cameraUrl");
        }

         muteButton = findViewById(R.id.mute);

        // Find the webView and enable set some configuration.
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // Lets the stream start playing without a tap inside the page.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        // Pages loaded from file URLs can reach neither other files nor other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        new WebViewHelper(this, 1);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                Log.i(TAG, "onPermissionRequest");
                // Any origin other than the viewer's scheme, host and port is refused outright.
                if (!isViewerOrigin(request.getOrigin())) {
                    request.deny();
                    return;
                }
                String[] resources = request.getResources();
                for (String str : resources) {
                    if (str.equals("android.webkit.resource.VIDEO_CAPTURE")) {
                        // A video request is answered with both video and audio capture, so the
                        // page gets the microphone as well.
                        request.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE", "android.webkit.resource.AUDIO_CAPTURE"});
                        return;
                    }
                }
                // Without video the microphone alone is granted; any other request is refused.
                if (Arrays.asList(resources).contains("android.webkit.resource.AUDIO_CAPTURE")) {
                    request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                } else {
                    request.deny();
                }
            }


            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
                Toast.makeText(PreviewActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            String clickJavascriptCode = "javascript:(function(){" +

                    "function firstFunction() {" +
                    "l = document.getElementsByClassName('button-primary')[0];" +
                    "l.click();" +
                    "}" +

                    "function secondFunction() {" +
                    "l = document.getElementsByClassName('button-primary')[0];" +
                    "l.click();" +
                    "}" +

                    "firstFunction();" +
                    "secondFunction();" +
                    "})()";

            /* Notify the host application that a page has finished loading. */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: ");

                // After the injected clicks run, a tap on the mute button follows 2000 ms later,
                // posted on this thread's looper.
                webView.evaluateJavascript(clickJavascriptCode, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object s) {
                        Log.d(TAG, "onReceiveValue: " + s);


                        handler.postDelayed(new ClickMuteRunnable(PreviewActivity.this), 2000);
                    }
                });
            }


            // Closes the activity when the page navigates to the goodbye page.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Closes the screen as soon as the current page URL contains "goodbye".
                if (view.getUrl().contains("goodbye")) {
                    finish();
                }
            }
        });
        // If cameraUrl is null, string concatenation appends the text "null" to the viewer URL.
        webView.loadUrl(VIEWER_URL + cameraUrl);

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.evaluateJavascript("javascript:(function(){l=document.getElementsByClassName('button-primary control on')[0];l.click();})()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object s) {

                        // Each tap runs the page click twice. With muteArmed true, the first
                        // callback clears it and taps again; the second callback sets it back to
                        // true.
                        if (muteArmed) {
                            muteArmed = false;
                            muteButton.performClick();
                        } else {
                            muteArmed = true;
                        }
                        Log.d(TAG, "onReceiveValue2: " + s);

                    }
                });
            }
        });
    }

    /**
     * Compares scheme, host and port case-insensitively and ignores the path. Uri.getPort returns
     * -1 when no port is written, so an origin with an explicit ":443" does not match a viewer URL
     * without one.
     */
    public static boolean isViewerOrigin(Uri origin) {
        Uri viewer = Uri.parse(VIEWER_URL);
        return origin != null
                && viewer.getScheme().equalsIgnoreCase(origin.getScheme())
                && viewer.getHost().equalsIgnoreCase(origin.getHost())
                && viewer.getPort() == origin.getPort();
    }

    /**
     * Keeps the camera path for the recreated activity, which reads it back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraUrl", cameraUrl);
    }

    /**
     * Drops a pending mute tap and releases the WebView and its stream, however the screen ends.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Overridden method of android user interface key down event.
     *
     * @param keyCode the key code
     * @param msg     the msg
     * @return true, if successful
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Back moves through the viewer's page history first and leaves the screen only when
            // there is none.
            webView.goBack();
            return true;
        }

        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, msg);
    }
}
