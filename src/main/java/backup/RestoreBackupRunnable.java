/*
 * Restores cameras and app preferences from a chosen backup file, then reports the outcome. run
 * resolves the adapter entry at position inside the backup directory and reads the whole file as
 * text. It parses the text as JSON, rebuilds the camera list from "camerasData" and copies known
 * keys from "settings" into the default shared preferences. Every failure path and the final
 * success path end in showResultToast, which posts to the activity's main looper. That posted task
 * both shows the message and hides the progress bar.
 */
package backup;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import model.CameraConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import webrtc.security.camera.R;
import webrtc.security.camera.ui.activities.settings.RestoreBackupActivity;

public final class RestoreBackupRunnable implements Runnable {

	public RestoreBackupRunnable(RestoreBackupActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public final RestoreBackupActivity activity;
	/**
	 * Index into the activity's backupAdapter of the file to restore; it is read once, when run
	 * starts.
	 */
	public final int position;

	@Override
	public final void run() {
		File dstDir = activity.appSettings.getBackupDirectory();
		String fileName = activity.backupAdapter.getItem(position);
		File file = new File(dstDir, fileName);
		// Each early exit still calls showResultToast, so the progress bar is hidden on failure
		// too.
		if (!file.exists()) {
			Log.d("RestoreBackupActivity", "File not exists!");
			showResultToast(false);
			return;
		}
		if (!file.canRead()) {
			Log.d("RestoreBackupActivity", "Data can not be loaded");
			showResultToast(false);
			return;
		}

		StringBuilder text = new StringBuilder();
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String line;
			// readLine strips line endings, so '\n' is appended back to keep the text in its
			// original line layout for the JSON parser.
			while ((line = br.readLine()) != null)
				text.append(line).append('\n');
		} catch (IOException e) {
			e.printStackTrace();
			showResultToast(false);
			return;
		}

		JSONObject jsonData;
		try {
			jsonData = new JSONObject(text.toString());
		} catch (JSONException jse) {
			jse.printStackTrace();
			showResultToast(false);
			return;
		}

		List<CameraConfig> cameraList = new ArrayList<>();

		JSONArray jsonCamArr;
		try {
			jsonCamArr = jsonData.getJSONArray("camerasData");
		} catch (JSONException e) {
			e.printStackTrace();
			// A missing or non-array "camerasData" becomes an empty array. The current cameras are
			// then kept, but settings are still applied.
			jsonCamArr = new JSONArray();
		}

		for (int i = 0; i < jsonCamArr.length(); i++) {
			CameraConfig camera = null;
			try {
				Log.d("RestoreBackupActivity", jsonCamArr.get(i).toString());
				JSONObject jsonCam = jsonCamArr.getJSONObject(i);
				camera = new CameraConfig(jsonCam);
			} catch (JSONException e) {
				e.printStackTrace();
				// An entry that is not an object, or that CameraConfig rejects, is skipped; the
				// other entries still load.
				continue;
			}

			// previewImg names a file in the cache directory. It is cleared when that file is
			// absent, so a restored camera never points at a missing thumbnail.
			if (camera.previewImg != null) {
				File tmbDir = activity.appSettings.getCacheDir();
				File tmbFile = new File(tmbDir, camera.previewImg);
				if (!tmbFile.exists()) camera.previewImg = null;
			}
			cameraList.add(camera);
		}
		//The earlier added cameras will be overwritten when a valid new data is set
		if (!cameraList.isEmpty()) {
			// The repository list is replaced in place and listeners are notified only when at
			// least one camera parsed. A backup with no valid cameras leaves the current ones
			// intact.
			activity.cameraRepository.cameraList.cameras.clear();
			activity.cameraRepository.cameraList.cameras.addAll(cameraList);
			activity.cameraRepository.notifyListeners();
		}

		JSONObject jsonSettings = null;
		try {
			jsonSettings = jsonData.getJSONObject("settings");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jsonSettings != null) {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
			SharedPreferences.Editor editor = sharedPref.edit();

			// Only keys present in the backup are written; others keep their current value. A
			// value that cannot be converted to the stored type falls back to the default given
			// here.
			if (jsonSettings.has("theme"))
				editor.putString("theme", jsonSettings.optString("theme", "0"));
			if (jsonSettings.has("defaultOrientation"))
				editor.putString("defaultOrientation", jsonSettings.optString("defaultOrientation", "0"));
			if (jsonSettings.has("orientationMode"))
				editor.putString("orientationMode", jsonSettings.optString("orientationMode", "0"));
			if (jsonSettings.has("playerSurface"))
				editor.putString("playerSurface", jsonSettings.optString("playerSurface", "0"));
			if (jsonSettings.has("generateCameratTumbnailOnce"))
				editor.putBoolean("generateCameratTumbnailOnce", jsonSettings.optBoolean("generateCameratTumbnailOnce", true));
			if (jsonSettings.has("cachingBufferSize"))
				editor.putInt("cachingBufferSize", jsonSettings.optInt("cachingBufferSize", 10));
			if (jsonSettings.has("hardwareAcceleration"))
				editor.putBoolean("hardwareAcceleration", jsonSettings.optBoolean("hardwareAcceleration", true));
			if (jsonSettings.has("avcodesFast"))
				editor.putBoolean("avcodesFast", jsonSettings.optBoolean("avcodesFast", false));
			// commit writes synchronously, so the preferences are stored before the success toast
			// is posted.
			editor.commit();
		}

		// Runs even when no camera was restored, persisting the repository's current list.
		activity.cameraRepository.save();
		showResultToast(true);
	}

	/**
	 * Toast and view updates are posted to the main looper, so this can be called from the thread
	 * running run.
	 */
	public final void showResultToast(final boolean success) {
		new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(),
                        success ? R.string.success_restore : R.string.error_restore,
                        Toast.LENGTH_SHORT)
                        .show();
                activity.progressBar.setVisibility(View.INVISIBLE);
            }
        });
	}
}
