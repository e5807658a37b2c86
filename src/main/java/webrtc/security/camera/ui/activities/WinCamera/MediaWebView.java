/*
 * The two-argument constructor is the one layout inflation calls, which lets the view be declared
 * in XML; nothing is added to WebView.
 */
package webrtc.security.camera.ui.activities.WinCamera;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that shows the camera and viewer pages, inflated from their layouts.
 */
public class MediaWebView extends WebView {

    public MediaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
