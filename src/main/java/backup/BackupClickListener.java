/*
 * Forwards a tap on its view to the backup screen's startBackup, with no other logic.
 */
package backup;

import android.view.View;

import webrtc.security.camera.ui.activities.settings.CreateBackupActivity;

public final class BackupClickListener implements View.OnClickListener {

    public BackupClickListener(CreateBackupActivity activity) {
        this.activity = activity;
    }

    public final CreateBackupActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startBackup();
    }
}
