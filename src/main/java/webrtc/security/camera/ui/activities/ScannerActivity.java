package webrtc.security.camera.ui.activities;

import a1.c_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScannerView;

import d2.p_2;

import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.mgmt.AddCameraActivity;

/**
 * Scans a code, stores its text under "server_id", then opens AddCameraActivity.
 */
public class ScannerActivity extends AppCompatActivity {

    public com.budiyev.android.codescanner.a_2 codeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        codeScanner = new com.budiyev.android.codescanner.a_2(this, scannerView);

        c_2 decodeCallback = new c_2() {
            public void a(p_2 DecodeResult) {
                // Work is posted to the UI thread before touching preferences and starting the
                // activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String b64Full = getSharedPreferences("server_id", MODE_PRIVATE).getString("server_id", "");
                        SharedPreferences.Editor editor = getSharedPreferences("server_id", MODE_PRIVATE).edit();
                        // Overwrites any earlier value with the text of the decode result.
                        editor.putString("server_id", DecodeResult.a.toString());
                        editor.apply();

                        Intent intent = new Intent(ScannerActivity.this, AddCameraActivity.class);
                        startActivity(intent);
                        // finish keeps Back from AddCameraActivity from reopening the scanner.
                        finish();
                    }
                });
            }
        };
        // Register the decode callback, also on an already running decoder
        synchronized (codeScanner.a) {
            codeScanner.q = decodeCallback;
            if (codeScanner.t) {
                a1.e_2 decoderWrapper = codeScanner.r;
                if (decoderWrapper != null) {
                    decoderWrapper.b.f = decodeCallback;
                }
            }
        }
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeScanner.h();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanner.h();
    }

    @Override
    public void onPause() {
        // b() runs before super.onPause, matching h() on every resume.
        codeScanner.b();
        super.onPause();
    }
}
