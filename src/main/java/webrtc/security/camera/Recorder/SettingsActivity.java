/*
 * Builds the recorder settings screen: the activity puts a SettingsFragment in its content area,
 * and the fragment inflates the preferences from R.xml.pref_main, swaps them in as the displayed
 * screen, and fills the controls from the default shared preferences. Loading happens by hand in
 * SettingsFragment.onCreate rather than through onCreatePreferences, which stays empty. After
 * inflation, the five list preferences send their changes to the fragment as their change
 * listener, while the audio switch only gets its checked state set. Each list summary shows the
 * entry label for the stored value, or the raw stored string when none was read.
 */
package webrtc.security.camera.Recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import webrtc.security.camera.R;

// Activity to show the settings screen.
public class SettingsActivity extends AppCompatActivity {
    /**
     * Puts a new SettingsFragment in android.R.id.content. The transaction is never added to the
     * back stack, so Back closes the activity instead of removing the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            // Show the Up button in the action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Display the main fragment (settings screen)
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Building the BackStackRecord directly gives the same kind of transaction that
        // beginTransaction() returns for this manager; commit() runs it later, not right away.
        FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.replace(android.R.id.content, new SettingsFragment());
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like the Back key. The result still comes from super, so this branch
        // does not mark the item as handled.
        if (item.getItemId() == android.R.id.home) {
            // Up button clicked. Go back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // This fragment shows the recorder settings
    public static class SettingsFragment extends PreferenceFragmentCompat
            implements Preference.OnPreferenceChangeListener {
        /**
         * All these fields are set in onCreate from findPreference, and stay null if their key is
         * absent from pref_main.
         */
        public ListPreference audioSourcePref;
        public ListPreference videoEncoderPref;
        public ListPreference videoResolutionPref;
        public ListPreference videoFpsPref;
        public ListPreference videoBitratePref;
        public ListPreference outputFormatPref;
        public SwitchPreference recordAudioPref;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Load preferences
            // Must run after super.onCreate, which is what sets preferenceManager.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = getContext();
            // The current screen, which may be null, is the root the XML is inflated into.
            PreferenceScreen currentScreen = preferenceManager.preferenceScreen;
            // While noCommit is set, default values written during inflation go into one pending
            // editor instead of being committed one by one; they are applied together below.
            preferenceManager.noCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.pref_main);
            Preference inflated;
            try {
                // The parser is closed even when inflation throws.
                inflated = inflater.inflate(parser, currentScreen);
            } finally {
                parser.close();
            }
            // The root element of pref_main must be a PreferenceScreen, or this cast throws
            // ClassCastException.
            PreferenceScreen screen = (PreferenceScreen) inflated;
            // Attaching gives the new screen this manager, so its preferences read and write the
            // same shared preferences.
            screen.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.editor;
            if (editor != null) {
                // Applies, asynchronously, the defaults gathered during inflation. There is
                // nothing to apply when no editor was created.
                editor.apply();
            }
            boolean screenChanged = false;
            // Later edits are committed normally again.
            preferenceManager.noCommit = false;

            // Replace the displayed preference screen
            PreferenceGroup oldScreen = preferenceManager.preferenceScreen;
            // The screen is replaced only when it differs, and onDetached() runs on the old one before
            // the swap.
            if (screen != oldScreen) {
                // On the first load there is no old screen to detach.
                if (oldScreen != null) {
                    oldScreen.onDetached();
                }
                preferenceManager.preferenceScreen = screen;
                screenChanged = true;
            }
            if (screenChanged) {
                // When the screen changed, message 1 is posted to the handler only after initDone,
                // and only if one is not already queued, so repeated swaps do not stack
                // duplicates.
                havePrefs = true;
                if (initDone && !handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            // Audio
            recordAudioPref = (SwitchPreference) findPreference(getString(R.string.key_record_audio));
            // The audio switch found just above gets no change listener; only the five list
            // preferences route changes to onPreferenceChange here.
            audioSourcePref = (ListPreference) findPreference(getString(R.string.key_audio_source));
            if (audioSourcePref != null) {
                audioSourcePref.onChangeListener = this;
            }
            // Video
            videoEncoderPref = (ListPreference) findPreference(getString(R.string.key_video_encoder));
            if (videoEncoderPref != null) {
                videoEncoderPref.onChangeListener = this;
            }
            videoResolutionPref = (ListPreference) findPreference(getString(R.string.key_video_resolution));
            if (videoResolutionPref != null) {
                videoResolutionPref.onChangeListener = this;
            }
            videoFpsPref = (ListPreference) findPreference(getString(R.string.key_video_fps));
            if (videoFpsPref != null) {
                videoFpsPref.onChangeListener = this;
            }
            videoBitratePref = (ListPreference) findPreference(getString(R.string.key_video_bitrate));
            if (videoBitratePref != null) {
                videoBitratePref.onChangeListener = this;
            }
            // Output
            outputFormatPref = (ListPreference) findPreference(getString(R.string.key_output_format));
            if (outputFormatPref != null) {
                outputFormatPref.onChangeListener = this;
            }

            // Without getActivity() the summaries and switch keep their inflated state.
            if (getActivity() != null) {
                // Values are read by literal key names. A null from the list keys means nothing
                // was stored yet. The audio switch defaults to checked when no value is stored.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

                String videoResolution = sharedPreferences.getString("key_video_resolution", null);
                boolean recordAudio = sharedPreferences.getBoolean("key_record_audio", true);
                String audioSourceValue = sharedPreferences.getString("key_audio_source", null);
                String videoEncoderValue = sharedPreferences.getString("key_video_encoder", null);
                String videoFps = sharedPreferences.getString("key_video_fps", null);
                String videoBitrate = sharedPreferences.getString("key_video_bitrate", null);
                String outputFormatValue = sharedPreferences.getString("key_output_format", null);

                // The switch is set before the summaries, from the value read above.
                recordAudioPref.setChecked(recordAudio);

                // Update summaries with the entry of the stored value,
                // or with the raw stored value when nothing was read

                // Audio
                CharSequence audioSourceSummary;
                if (audioSourceValue != null) {
                    // The index from findIndexOfValue is used directly into entries, so the stored value
                    // must be one of this preference's values.
                    audioSourceSummary = audioSourcePref.entries[audioSourcePref.findIndexOfValue(audioSourceValue)];
                } else {
                    // Falls back to the preference's own key, and to an empty string when that
                    // is unset too.
                    audioSourceSummary = PreferenceManager.getDefaultSharedPreferences(audioSourcePref.context).getString(audioSourcePref.key, "");
                }
                // Example: if this preference's values were "0","1" with entries "Mic","Camcorder"
                // and "1" was stored, findIndexOfValue gives 1, and the summary becomes
                // "Camcorder".
                audioSourcePref.setSummary(audioSourceSummary);

                // Video
                CharSequence videoEncoderSummary;
                if (videoEncoderValue != null) {
                    // A stored value missing from the list makes findIndexOfValue return -1, which
                    // throws ArrayIndexOutOfBoundsException here.
                    videoEncoderSummary = videoEncoderPref.entries[videoEncoderPref.findIndexOfValue(videoEncoderValue)];
                } else {
                    videoEncoderSummary = PreferenceManager.getDefaultSharedPreferences(videoEncoderPref.context).getString(videoEncoderPref.key, "");
                }
                videoEncoderPref.setSummary(videoEncoderSummary);

                CharSequence videoResolutionSummary;
                if (videoResolution != null) {
                    // The same value-to-entry lookup as for the audio source, here for the
                    // resolution list.
                    videoResolutionSummary = videoResolutionPref.entries[videoResolutionPref.findIndexOfValue(videoResolution)];
                } else {
                    videoResolutionSummary = PreferenceManager.getDefaultSharedPreferences(videoResolutionPref.context).getString(videoResolutionPref.key, "");
                }
                videoResolutionPref.setSummary(videoResolutionSummary);

                CharSequence videoFpsSummary;
                if (videoFps != null) {
                    // For the frame-rate, bitrate and output lists, the summary is the label
                    // matching the stored value; when nothing was read, it is the string under the
                    // preference's own key, or "".
                    videoFpsSummary = videoFpsPref.entries[videoFpsPref.findIndexOfValue(videoFps)];
                } else {
                    videoFpsSummary = PreferenceManager.getDefaultSharedPreferences(videoFpsPref.context).getString(videoFpsPref.key, "");
                }
                videoFpsPref.setSummary(videoFpsSummary);

                CharSequence videoBitrateSummary;
                if (videoBitrate != null) {
                    videoBitrateSummary = videoBitratePref.entries[videoBitratePref.findIndexOfValue(videoBitrate)];
                } else {
                    videoBitrateSummary = PreferenceManager.getDefaultSharedPreferences(videoBitratePref.context).getString(videoBitratePref.key, "");
                }
                videoBitratePref.setSummary(videoBitrateSummary);

                // Output
                CharSequence outputFormatSummary;
                if (outputFormatValue != null) {
                    outputFormatSummary = outputFormatPref.entries[outputFormatPref.findIndexOfValue(outputFormatValue)];
                } else {
                    outputFormatSummary = PreferenceManager.getDefaultSharedPreferences(outputFormatPref.context).getString(outputFormatPref.key, "");
                }
                outputFormatPref.setSummary(outputFormatSummary);
            }
        }

        /**
         * Left empty because onCreate above already loads and attaches the whole preference
         * hierarchy.
         */
        @Override
        public void onCreatePreferences() {
        }
    }
}
