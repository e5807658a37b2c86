/*
 * Lists the regular files in the backup directory and hands their names to the restore screen's
 * adapter. The list is built where run executes; the adapter update, refresh and progress-bar
 * hiding are posted to the main looper.
 */
package backup;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import webrtc.security.camera.ui.activities.settings.RestoreBackupActivity;

public final class ScanBackupsRunnable implements Runnable {

	public ScanBackupsRunnable(RestoreBackupActivity activity) {
		this.activity = activity;
	}

	public final RestoreBackupActivity activity;

	@Override
	public final void run() {
		final List<String> items = new ArrayList<>();
		File dstDir = activity.appSettings.getBackupDirectory();
		Log.d("RestoreBackupActivity", dstDir.getAbsolutePath());
		// If the path is not a directory, the list stays empty and the adapter is cleared.
		// Subdirectories are skipped and only bare names are kept.
		if (dstDir.isDirectory())
			for (File file : dstDir.listFiles()) {
				if (file.isFile())
					items.add(file.getName());
			}

		new Handler(activity.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				activity.backupAdapter.items = items;
				activity.backupAdapter.notifyDataSetChanged();
				activity.progressBar.setVisibility(View.INVISIBLE);
			}
		});
	}
}
