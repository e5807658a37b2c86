/*
 * FLAG_KEEP_SCREEN_ON is added on construction and is not cleared in this class, so it lasts as
 * long as the activity's window.
 */
package webview;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the activity's window on while the stream page shows.
 */
public final class WebViewHelper {

    public WebViewHelper(Activity activity, int mode) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
