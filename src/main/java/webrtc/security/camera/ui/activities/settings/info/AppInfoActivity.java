/*
 * Builds the app-info screen. After inflating its layout, it fills the version and site text views
 * with fixed strings and makes the license label open LicenseActivity when tapped.
 */
package webrtc.security.camera.ui.activities.settings.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import webrtc.security.camera.R;

public class AppInfoActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        ((TextView)findViewById(R.id.tv_version))
                .setText("21.0.1 (21) - 2023-09-11 18:12:53");
        ((TextView)findViewById(R.id.tv_siteUrl))
                .setText("https://github.com/example-user/stream-viewer");

        ((TextView)findViewById(R.id.tv_showLicense)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent only needs a context to find the target class. Because startActivity
                // is called on this activity, the license screen opens on top of this one and Back
                // returns here.
                Intent myIntent = new Intent(getApplicationContext(), LicenseActivity.class);
                startActivity(myIntent);
            }
        });

    }
}
