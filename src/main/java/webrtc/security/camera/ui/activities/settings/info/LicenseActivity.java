/*
 * Shows the bundled license text in a WebView loaded from the app's assets. A progress bar stays
 * visible until the WebView reports that the page has finished loading.
 */
package webrtc.security.camera.ui.activities.settings.info;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import webrtc.security.camera.R;

public class LicenseActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_license);
        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.webView);
        // The client is installed before loadUrl so that the finish callback is already in place
        // for the first load. The bar is made INVISIBLE rather than GONE, so it keeps its layout
        // space.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        webView.loadUrl("file:///android_asset/license.txt");
    }
}
