/*
 * Robolectric tests of the backup screens. CreateBackupActivity writes a JSON file into
 * StorageHelper's backup directory, named after a timestamp and the checked kinds.
 * RestoreBackupActivity lists that directory, restores a tapped file over the current cameras and
 * settings, and deletes a long-pressed file once its confirm dialog says yes. dir() and files()
 * read the same folder the activities use, so each result is checked on disk as well as on screen.
 * The tests wait with await() or idle() after a click before they assert.
 */
package webrtc.security.camera.ui.activities.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.camera.StorageHelper;
import webrtc.security.camera.AppTest;
import webrtc.security.camera.R;

public class BackupTest extends AppTest {
    /**
     * A backup name: the part before " - " is shown as the row's name, and the kinds after it,
     * without ".json", are shown as its details; restoreScreen fills this file with valid JSON.
     */
    static final String GOOD = "2026-01-02 10:00:00 - Cameras, Settings.json";

    @Before
    public void externalStorage() {
        // Gives Robolectric an external storage folder before every test, for the backup directory
        // the tests read and write.
        ShadowEnvironment.addExternalDir("external");
    }

    File dir() {
        return StorageHelper.getInstance(app).getBackupDirectory();
    }

    /**
     * File.list() returns null when the folder is missing or is a plain file; that becomes an
     * empty array, so length checks read 0.
     */
    String[] files() {
        String[] names = dir().list();
        return names == null ? new String[0] : names;
    }

    /**
     * Writes one restorable backup and one whose content is not JSON, opens the restore screen and
     * waits until its adapter holds both.
     */
    RestoreBackupActivity restoreScreen() throws Exception {
        dir().mkdirs();
        Files.write(new File(dir(), GOOD).toPath(),
                "{camerasData:[{name:'Backed'}], settings:{theme:'1'}}".getBytes());
        Files.write(new File(dir(), "2026-01-03 09:00:00 - Cameras.json").toPath(), "not json".getBytes());
        RestoreBackupActivity screen = Robolectric.buildActivity(RestoreBackupActivity.class).setup().get();
        await(() -> screen.backupAdapter.getCount() == 2);
        return screen;
    }

    /**
     * Rows are looked up by file name, so no test depends on the order the directory lists them
     * in.
     */
    int position(RestoreBackupActivity screen, String name) {
        return screen.backupAdapter.items.indexOf(name);
    }

    @Test
    public void createWritesTheCheckedKindsAndNothingWhenNoneIsChecked() throws Exception {
        addCamera("{name:'Gate', url:'rtsp://a/1'}");
        CreateBackupActivity create = Robolectric.buildActivity(CreateBackupActivity.class).setup().get();
        assertTrue(((TextView) create.findViewById(R.id.tvPath)).getText().toString().endsWith("Backups"));
        // Cameras starts checked, so ticking Settings as well gives a name ending " - Cameras,
        // Settings.json".
        create.settingsCheckBox.setChecked(true);
        create.createButton.performClick();
        // Waits for the file and for the button to be enabled again before reading the file.
        await(() -> files().length == 1 && create.createButton.isEnabled());
        assertTrue(files()[0].endsWith(" - Cameras, Settings.json"));
        JSONObject backup = new JSONObject(new String(Files.readAllBytes(new File(dir(), files()[0]).toPath())));
        assertEquals("rtsp://a/1", backup.getJSONArray("camerasData").getJSONObject(0).getString("url"));
        assertEquals("2", backup.getJSONObject("settings").getString("theme"));
        assertEquals(app.getString(R.string.success_created), ShadowToast.getTextOfLatestToast());

        // Each run clears the folder first, so the next backup is the only file in it.
        new File(dir(), files()[0]).delete();
        create.camerasCheckBox.setChecked(false);
        create.createButton.performClick();
        await(() -> files().length == 1);
        assertTrue(files()[0].endsWith(" - Settings.json"));
        new File(dir(), files()[0]).delete();
        create.settingsCheckBox.setChecked(false);
        create.createButton.performClick();
        // With no kind checked no file should appear, so there is nothing to await; the fixed
        // pause gives a stray write time to show up.
        Thread.sleep(200);
        assertEquals(0, files().length);

        // delete() removes the folder only because the deletes above left it empty; a plain file
        // then takes its path, so the next write fails and the error toast shows.
        dir().delete();
        Files.write(dir().toPath(), "not a folder".getBytes());
        create.settingsCheckBox.setChecked(true);
        create.createButton.performClick();
        await(() -> create.createButton.isEnabled());
        assertEquals(app.getString(R.string.error_created), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreListsBackupsAndReplacesCamerasAndSettings() throws Exception {
        addCamera("{name:'Gate'}");
        RestoreBackupActivity screen = restoreScreen();
        ListView list = screen.findViewById(R.id.lvBackups);
        int good = position(screen, GOOD);
        TextView name = screen.backupAdapter.getView(good, null, list).findViewById(R.id.tvName);
        TextView details = screen.backupAdapter.getView(good, null, list).findViewById(R.id.tvDetails);
        assertEquals("2026-01-02 10:00:00", name.getText().toString());
        assertEquals("Cameras, Settings", details.getText().toString());

        // The non-JSON backup fails: the error toast shows and the existing "Gate" camera is
        // untouched.
        list.performItemClick(null, position(screen, "2026-01-03 09:00:00 - Cameras.json"), 0);
        await(() -> app.getString(R.string.error_restore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Gate", data().getCameras().get(0).name);

        list.performItemClick(null, good, 0);
        await(() -> app.getString(R.string.success_restore).equals(ShadowToast.getTextOfLatestToast()));
        // Restore replaces and does not merge: one camera is left, the stored JSON drops "Gate",
        // and the backup's theme lands in the default shared preferences.
        assertEquals(1, data().getCameras().size());
        assertEquals("Backed", data().getCameras().get(0).name);
        assertTrue(dataJson().contains("Backed") && !dataJson().contains("Gate"));
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));
    }

    @Test
    public void longPressAsksAndYesDeletesWhileCancelKeeps() throws Exception {
        RestoreBackupActivity screen = restoreScreen();
        ListView list = screen.findViewById(R.id.lvBackups);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(screen, GOOD), 0);
        // Cancel on the confirm dialog keeps both files.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, files().length);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(screen, GOOD), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(Arrays.asList(files()).contains(GOOD));
        // After the delete, the adapter's items match the directory listing, in the same order.
        assertArrayEquals(files(), screen.backupAdapter.items.toArray());
    }
}
