/*
 * Runs DataManager against real files under the test app's files and cache dirs: a first start, a
 * round trip through data.json, a cached preview that has gone, and a broken file. Setting
 * DataManager.instance to null makes the next data() call load again from disk, as after a
 * restart.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import model.CameraConfig;
import webrtc.security.camera.AppTest;

public class DataManagerTest extends AppTest {
    /**
     * Keys are unquoted and strings single-quoted; org.json's lenient parser accepts both.
     */
    static final String FULL = "{name:'Gate', url:'rtsp://10.0.0.5:554/s', producer:'P', model:'M',"
            + " userName:'u', password:'p', addressIp:'10.0.0.5', port:'554', channel:'1', stream:'0',"
            + " previewImg:'gate.png', serverUrl:'abc'}";

    @Test
    public void firstStartWritesAndLoadsAnEmptyList() throws Exception {
        assertTrue(data().loaded);
        assertTrue(data().getCameras().isEmpty());
        assertEquals(0, new JSONObject(dataJson()).getJSONArray("camerasData").length());
    }

    @Test
    public void camerasComeBackAfterARestartWithEveryField() throws Exception {
        // The preview file must exist, or loading clears previewImg, as the next test shows.
        new File(app.getCacheDir(), "gate.png").createNewFile();
        addCamera(FULL);
        JSONObject stored = new JSONObject(dataJson()).getJSONArray("camerasData").getJSONObject(0);
        // Comparing toString of both parsed objects shows that every field is written back
        // unchanged and nothing is added.
        assertEquals(new JSONObject(FULL).toString(), stored.toString());

        DataManager.instance = null;
        // A lookup by "gate" finds "Gate", so names match regardless of case here.
        CameraConfig back = data().findCamera("gate");
        assertEquals("rtsp://10.0.0.5:554/s", back.url);
        assertEquals("u", back.userName);
        assertEquals("gate.png", back.previewImg);
        assertEquals("abc", back.serverUrl);
    }

    @Test
    public void aMissingPreviewFileIsClearedAndSaved() throws Exception {
        Files.write(new File(app.getFilesDir(), "data.json").toPath(),
                ("{camerasData:[" + FULL + "]}").getBytes());
        assertNull(data().findCamera("Gate").previewImg);
        assertTrue(!dataJson().contains("previewImg") && dataJson().contains("Gate"));
    }

    @Test
    public void brokenDataResetsToAnEmptyList() throws Exception {
        Files.write(new File(app.getFilesDir(), "data.json").toPath(), "{camerasData: [".getBytes());
        assertTrue(data().getCameras().isEmpty());
        assertTrue(data().loaded);
    }
}
