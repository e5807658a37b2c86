package webrtc.security.camera.Recorder;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Has no members of its own; all behaviour is inherited from AppCompatActivity.
 */
public class MainActivity extends AppCompatActivity {
}
