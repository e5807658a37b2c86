package webrtc.security.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatDelegate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import app.camera.DataManager;
import app.camera.PreviewCache;
import app.camera.StorageHelper;
import model.CameraConfig;

/**
 * Shared test support: each test starts with no shared DataManager or StorageHelper, as after a
 * fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Application app;

    @Before
    public void freshStart() {
        DataManager.instance = null;
        StorageHelper.instance = null;
        PreviewCache.cache.clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        app = RuntimeEnvironment.getApplication();
    }

    public DataManager data() {
        return DataManager.getInstance(app);
    }

    public CameraConfig addCamera(String json) throws Exception {
        CameraConfig camera = new CameraConfig(new JSONObject(json));
        await(() -> data().saveThread == null);
        data().getCameras().add(camera);
        data().save();
        return camera;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the condition, running the main looper between tries. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    /** data.json once the running save has finished. */
    public String dataJson() throws Exception {
        await(() -> data().saveThread == null);
        return new String(Files.readAllBytes(new File(app.getFilesDir(), "data.json").toPath()));
    }

    /** Picks an item of the screen's Home popup and gives the class of the screen it starts. */
    public String popupOpens(Activity activity, int item) {
        activity.findViewById(R.id.home).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return nextActivity().getComponent().getClassName();
    }

    public Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }
}
