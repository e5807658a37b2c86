/*
 * Reads a code with the camera, stores its text as "server_id" in a private preferences file of
 * the same name, then opens AddCameraActivity and closes itself. The camera preview starts on each
 * resume and is released on each pause, and tapping the scanner view starts the preview again.
 */
package webrtc.security.camera.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.DecoderWrapper;

import com.google.zxing.Result;

import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.mgmt.AddCameraActivity;

public class ScannerActivity extends AppCompatActivity {

    public CodeScanner codeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        codeScanner = new CodeScanner(this, scannerView);

        DecodeCallback decodeCallback = new DecodeCallback() {
            public void onDecoded(Result result) {
                // The decode callback is not promised to run on the main thread, so the preference
                // write and the activity switch are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences.Editor editor = getSharedPreferences("server_id", MODE_PRIVATE).edit();
                        editor.putString("server_id", result.getText());
                        // apply() writes in the background; AddCameraActivity is started right
                        // after.
                        editor.apply();

                        Intent intent = new Intent(ScannerActivity.this, AddCameraActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        };
        // Register the decode callback, also on an already running decoder
        synchronized (codeScanner.initializeLock) {
            // If the scanner is not initialized yet, this field is what the decoder will use once
            // it is created. Holding initializeLock keeps initialization from happening between
            // setting the field and checking initialized.
            codeScanner.decodeCallback = decodeCallback;
            if (codeScanner.initialized) {
                DecoderWrapper decoderWrapper = codeScanner.decoderWrapper;
                if (decoderWrapper != null) {
                    decoderWrapper.decoder.callback = decodeCallback;
                }
            }
        }
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap restarts the preview, for example after a decode has stopped it.
                codeScanner.startPreview();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    @Override
    public void onPause() {
        // releaseResources() runs before super.onPause, matching startPreview() on every resume.
        codeScanner.releaseResources();
        super.onPause();
    }
}
