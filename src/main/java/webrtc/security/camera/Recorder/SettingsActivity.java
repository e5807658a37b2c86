package webrtc.security.camera.Recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.x_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import webrtc.security.camera.R;

// Activity to show the settings screen.
public class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            // Show the Up button in the action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Display the main fragment (settings screen)
        x_2 fragmentManager = getSupportFragmentManager();
        f0_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.f(android.R.id.content, new SettingsFragment());
        fragmentTransaction.d();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up button clicked. Go back.
            onBackPressed();
        }
        // The Up case also falls through, so the result always comes from super.
        return super.onOptionsItemSelected(item);
    }

    // This fragment shows the recorder settings
    public static class SettingsFragment extends androidx.preference.b_2
            implements Preference.d {
        public ListPreference audioSourcePref;
        public ListPreference videoEncoderPref;
        public ListPreference videoResolutionPref;
        public ListPreference videoFpsPref;
        public ListPreference videoBitratePref;
        public ListPreference outputFormatPref;
        public SwitchPreference recordAudioPref;


        @Override
        public void D(Bundle savedInstanceState) {
            super.D(savedInstanceState);
            // Load preferences
            androidx.preference.e_2 preferenceManager = U;
            // Must run after super.D, which is what sets U.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = l();
            PreferenceScreen currentScreen = U.g;
            preferenceManager.e = true;
            u0.e_2 inflater = new u0.e_2(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.pref_main);
            Preference inflated;
            try {
                inflated = inflater.c(parser, currentScreen);
            } finally {
                // The parser is closed even when inflation throws.
                parser.close();
            }
            // Assumes the root of pref_main is a PreferenceScreen; anything else throws
            // ClassCastException here.
            PreferenceScreen screen = (PreferenceScreen) inflated;
            screen.p(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            // There may be no pending editor; apply writes asynchronously.
            if (editor != null) {
                editor.apply();
            }
            boolean screenChanged = false;
            preferenceManager.e = false;

            // Replace the displayed preference screen
            androidx.preference.e_2 manager = U;
            PreferenceGroup oldScreen = manager.g;
            // The screen is replaced only when it differs, and s() runs on the old one before the
            // swap.
            if (screen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.s();
                }
                manager.g = screen;
                screenChanged = true;
            }
            if (screenChanged) {
                W = true;
                // Message 1 is posted only when none is queued, so repeated screen changes result
                // in one message.
                if (X && !Z.hasMessages(1)) {
                    Z.obtainMessage(1).sendToTarget();
                }
            }

            // Audio
            recordAudioPref = (SwitchPreference) b(x(R.string.key_record_audio));
            audioSourcePref = (ListPreference) b(x(R.string.key_audio_source));
            if (audioSourcePref != null) {
                // A key missing from the XML leaves the field null and the listener unset.
                audioSourcePref.f_4 = this;
            }
            // Video
            videoEncoderPref = (ListPreference) b(x(R.string.key_video_encoder));
            if (videoEncoderPref != null) {
                videoEncoderPref.f_4 = this;
            }
            videoResolutionPref = (ListPreference) b(x(R.string.key_video_resolution));
            if (videoResolutionPref != null) {
                videoResolutionPref.f_4 = this;
            }
            videoFpsPref = (ListPreference) b(x(R.string.key_video_fps));
            if (videoFpsPref != null) {
                videoFpsPref.f_4 = this;
            }
            videoBitratePref = (ListPreference) b(x(R.string.key_video_bitrate));
            if (videoBitratePref != null) {
                videoBitratePref.f_4 = this;
            }
            // Output
            outputFormatPref = (ListPreference) b(x(R.string.key_output_format));
            if (outputFormatPref != null) {
                outputFormatPref.f_4 = this;
            }

            // Without i() the summaries and switch keep their inflated state.
            if (i() != null) {
                SharedPreferences sharedPreferences = androidx.preference.e_2.a(i());

                // These keys are literal strings while the lookups above use R.string resources;
                // the two must stay equal or the summaries describe the wrong values.
                String videoResolution = sharedPreferences.getString("key_video_resolution", null);
                // Audio recording counts as on when nothing is stored.
                boolean recordAudio = sharedPreferences.getBoolean("key_record_audio", true);
                String audioSourceValue = sharedPreferences.getString("key_audio_source", null);
                String videoEncoderValue = sharedPreferences.getString("key_video_encoder", null);
                String videoFps = sharedPreferences.getString("key_video_fps", null);
                String videoBitrate = sharedPreferences.getString("key_video_bitrate", null);
                String outputFormatValue = sharedPreferences.getString("key_output_format", null);

                recordAudioPref.F(recordAudio);

                // Update summaries with the entry of the stored value,
                // or with the raw stored value when nothing was read

                // Audio
                CharSequence audioSourceSummary;
                if (audioSourceValue != null) {
                    // The index from F is used directly into U, so the stored value must be one of
                    // this preference's values.
                    audioSourceSummary = audioSourcePref.U[audioSourcePref.F(audioSourceValue)];
                } else {
                    // Falls back to the preference's own key m, and to an empty string when that
                    // is unset too.
                    audioSourceSummary = androidx.preference.e_2.a(audioSourcePref.b).getString(audioSourcePref.m, "");
                }
                audioSourcePref.B(audioSourceSummary);

                // Video
                CharSequence videoEncoderSummary;
                if (videoEncoderValue != null) {
                    videoEncoderSummary = videoEncoderPref.U[videoEncoderPref.F(videoEncoderValue)];
                } else {
                    videoEncoderSummary = androidx.preference.e_2.a(videoEncoderPref.b).getString(videoEncoderPref.m, "");
                }
                videoEncoderPref.B(videoEncoderSummary);

                CharSequence videoResolutionSummary;
                if (videoResolution != null) {
                    videoResolutionSummary = videoResolutionPref.U[videoResolutionPref.F(videoResolution)];
                } else {
                    videoResolutionSummary = androidx.preference.e_2.a(videoResolutionPref.b).getString(videoResolutionPref.m, "");
                }
                videoResolutionPref.B(videoResolutionSummary);

                CharSequence videoFpsSummary;
                if (videoFps != null) {
                    videoFpsSummary = videoFpsPref.U[videoFpsPref.F(videoFps)];
                } else {
                    videoFpsSummary = androidx.preference.e_2.a(videoFpsPref.b).getString(videoFpsPref.m, "");
                }
                videoFpsPref.B(videoFpsSummary);

                CharSequence videoBitrateSummary;
                if (videoBitrate != null) {
                    videoBitrateSummary = videoBitratePref.U[videoBitratePref.F(videoBitrate)];
                } else {
                    videoBitrateSummary = androidx.preference.e_2.a(videoBitratePref.b).getString(videoBitratePref.m, "");
                }
                videoBitratePref.B(videoBitrateSummary);

                // Output
                CharSequence outputFormatSummary;
                if (outputFormatValue != null) {
                    outputFormatSummary = outputFormatPref.U[outputFormatPref.F(outputFormatValue)];
                } else {
                    outputFormatSummary = androidx.preference.e_2.a(outputFormatPref.b).getString(outputFormatPref.m, "");
                }
                outputFormatPref.B(outputFormatSummary);
            }
        }

        @Override
        public void f0() {
        }
    }
}
