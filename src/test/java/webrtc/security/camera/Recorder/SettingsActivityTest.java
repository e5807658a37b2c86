package webrtc.security.camera.Recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ViewGroup rows;

    /** Opens the screen as an intent does; rows: switch, audio source, encoder, resolution, fps, bitrate, format. */
    private void open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        rows = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private TextView cell(int row, int index) {
        return (TextView) ((ViewGroup) rows.getChildAt(row)).getChildAt(index);
    }

    private String summary(int row) {
        return cell(row, 1).getText().toString();
    }

    @Test
    public void storedValuesShowTheirEntries() {
        prefs.edit().putBoolean("key_record_audio", false).putString("key_audio_source", "1")
                .putString("key_video_encoder", "2").putString("key_video_resolution", "1280x720")
                .putString("key_video_fps", "30").putString("key_video_bitrate", "4000000")
                .putString("key_output_format", "9").commit();
        open();
        assertFalse(((Switch) cell(0, 0)).isChecked());
        assertEquals("Microphone", summary(1));
        assertEquals("H.264", summary(2));
        assertEquals("720p (1280×720)", summary(3));
        assertEquals("30 fps", summary(4));
        assertEquals("4 Mbit/s", summary(5));
        assertEquals("WebM", summary(6));
    }

    @Test
    public void nothingStoredLeavesEmptySummariesAndAudioOn() {
        open();
        assertTrue(((Switch) cell(0, 0)).isChecked());
        for (int row = 1; row <= 6; row++) {
            assertEquals("", summary(row));
        }
    }

    @Test
    public void pickedValueIsStoredAndShown() {
        open();
        rows.getChildAt(3).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("640x480", prefs.getString("key_video_resolution", null));
        assertEquals("480p (640×480)", summary(3));
    }
}
